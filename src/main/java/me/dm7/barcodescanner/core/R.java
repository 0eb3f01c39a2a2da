package me.dm7.barcodescanner.core;

public final class R {

    public static final class id {
        public static final int view_finder_view = 0x7f0a04c9;
        public static final int camera_preview = 0x7f0a00a4;

        private id() {}
    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 0x7f0d00c6;

        private layout() {}
    }

    public static final class color {
        public static final int viewfinder_border;
        public static final int viewfinder_laser;
        public static final int viewfinder_mask;

        static {
            viewfinder_border = 0x7f06018c;
            viewfinder_laser = 0x7f06018d;
            viewfinder_mask = 0x7f06018e;
        }

        private color() {}
    }

    public static final class integer {
        public static final int viewfinder_border_length;
        public static final int viewfinder_border_width;

        static {
            viewfinder_border_length = 0x7f0b001f;
            viewfinder_border_width = 0x7f0b0020;
        }

        private integer() {}
    }

    private R() {}
}
