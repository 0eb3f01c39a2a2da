/*
 * Customizes the picture selector's preview screen with its own layout and a "current/total"
 * counter that replaces the base title bar and updates whenever the pager selects a page. When
 * there is no data to preview, an empty view is shown and tapping it closes the fragment. A back
 * event from a preview page holder also closes it.
 */
package com.sohu.focus.customerfollowup.picture;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.sohu.focus.customerfollowup.R;

public class PicturePreviewFragment extends PictureSelectorPreviewFragment {

    public static final String TAG = "PicturePreviewFragment";

    private View mTitleBar;
    private View emptyView;
    private TextView tvTitle;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * The arguments Bundle is empty, so nothing is passed through it.
     */
    public static PicturePreviewFragment newInstance() {
        PicturePreviewFragment fragment = new PicturePreviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResourceId() {
        // This layout must contain titleBar, picture_title and empty_view, which onViewCreated
        // looks up by id.
        return R.layout.picture_fragment_preview;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar = view.findViewById(R.id.titleBar);
        tvTitle = view.findViewById(R.id.picture_title);
        emptyView = view.findViewById(R.id.empty_view);
        // Runs after tvTitle is found, because initTitleBar writes to it straight away.
        initTitleBar();
        // PictureSelector v3.11.1 has no page-change hook for external previews, so the title
        // follows the pager itself (the base class moves curPosition first, having registered its
        // own callback earlier).
        viewPager.registerOnPageChangeCallback(new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onExternalPageChange(position);
            }
        });
        // Back events from page holders close this fragment, and the video title and long-press
        // download events are ignored.
        viewPageAdapter.setOnPreviewEventListener(new MyOnPreviewEventListener());
        // Both a null and an empty list count as nothing to preview.
        if (mData == null || mData.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeyBackFragmentFinish();
                }
            });
        }
    }

    @SuppressLint("DefaultLocale")
    private void initTitleBar() {
        // The sum is evaluated before the string joins, so curPosition 0 and totalNum 5 show "1/5"
        // rather than "01/5".
        tvTitle.setText(curPosition + 1 + "/" + totalNum);
        //这里直接隐藏
        if (titleBar != null) {
            // This is the base class's titleBar, not mTitleBar, and it may be absent from the
            // layout.
            titleBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StringFormatInvalid")
    protected void onExternalPageChange(int position) {
        // The position argument is not read; the text uses curPosition, as initTitleBar does.
        tvTitle.setText(curPosition + 1 + "/" + totalNum);
    }

    /**
     * The empty body means changes to the original-image toggle do nothing here.
     */
    @Override
    public void onCheckOriginalChange() {
    }

    @Override
    public void onSelectedChange(boolean isAddRemove, LocalMedia media) {
    }

    private class MyOnPreviewEventListener implements BasePreviewHolder.OnPreviewEventListener {

        @Override
        public void onBackPressed() {
            onKeyBackFragmentFinish();
        }

        @Override
        public void onPreviewVideoTitle(String videoName) {
        }

        @Override
        public void onLongPressDownload(LocalMedia media) {
        }
    }
}
