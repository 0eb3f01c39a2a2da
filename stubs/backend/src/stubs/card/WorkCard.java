/*
 * Stand-in for the work card, a BLE recorder badge (a device, so not rebuilt): a peer on
 * Robolectric's Bluetooth that advertises under its name, accepts the app's GATT connection and
 * answers the JSON commands written to its command characteristic from the state it holds (battery,
 * recordings, saved and nearby Wi-Fi, settings). Replies and device events go back as notifications
 * ending in '\0'; recordings are streamed on the audio characteristic in the card's framing
 * (header 00 55 FF AA, handle, version, op code, length, payload, CRC-8).
 * Test scope only: it lives beside the backend stand-in and never ships in the app.
 */
package stubs.card;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class WorkCard {
    // The card's GATT layout (the same values the app's kit looks for).
    public static final UUID SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_FIFO = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID READ_FIFO = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    public static final UUID AUDIO = UUID.fromString("0000ae03-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_SERVICE = UUID.fromString("0000ae10-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_WRITE_FIFO = UUID.fromString("0000ae11-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_READ_FIFO = UUID.fromString("0000ae12-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int NOTIFY_CHUNK = 180;
    private static final int AUDIO_CHUNK = 160;

    /** A network the card has saved: wifiStatus 1 while the card is connected to it. */
    public static final class SavedWifi {
        public String wifiName;
        public String wifiPswd;
        public int wifiStatus;
        public int wifiInte;
    }

    /** A network in the card's reach, with the password that opens it. */
    public static final class NearbyWifi {
        public final String ssid;
        public final int rssi;
        public final String password;

        public NearbyWifi(String ssid, int rssi, String password) {
            this.ssid = ssid;
            this.rssi = rssi;
            this.password = password;
        }
    }

    public final String name;
    public final String address;
    public final String sn;

    // State the card holds.
    public volatile int battery = 80;
    public volatile boolean recording;
    public volatile String recordingFile = "";
    public final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<SavedWifi> savedWifi = Collections.synchronizedList(new ArrayList<>());
    public final List<NearbyWifi> nearbyWifi = Collections.synchronizedList(new ArrayList<>());
    public volatile int wifiEnable;
    public volatile int bleAlwaysOn;
    public volatile int splitInterval = -1;
    public volatile int uploadPeriod = -1;
    public volatile String boundUser = "";
    public volatile String clock = "";
    public final Map<String, String> domains = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every command the app wrote, in order. */
    public final List<JsonObject> commands = Collections.synchronizedList(new ArrayList<>());

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "work-card");
        t.setDaemon(true);
        return t;
    });
    private final List<UUID> notifying = Collections.synchronizedList(new ArrayList<>());
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    private volatile boolean streamingFile;
    private volatile boolean off;
    private int audioChunk;

    public WorkCard(String name, String address) {
        this.name = name;
        this.address = address;
        this.sn = name;
    }

    /** Switches the card on: it advertises, and accepts a connection from the phone. */
    public WorkCard powerOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        // The signal strength is fixed at -50 and the result carries no advertising record,
        // whereas a real card's strength changes with distance and surroundings.
        ScanResult result = new ScanResult(device, null, -50, System.nanoTime());
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        // Only the scanners that are running at power-on receive this result, and they receive it
        // once here, whereas a real card keeps advertising at intervals, so a scanner would see it
        // again and again.
        for (android.bluetooth.le.ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(1, result);
        }
        return this;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    public boolean isNotifying(UUID characteristic) {
        return notifying.contains(characteristic);
    }

    /** The card is switched off: the link drops and later connection attempts fail. */
    public void powerOff() {
        off = true;
        dropLink();
        settle();
    }

    /** The card drops the link (out of reach or powered off). */
    public void dropLink() {
        BluetoothGatt g = gatt;
        if (g != null) {
            gatt = null;
            notifying.clear();
            worker.execute(() -> ((ShadowBluetoothGatt) Shadow.extract(g)).notifyDisconnection(address));
        }
    }

    /** Waits until the card has handled everything it was sent so far. */
    public void settle() {
        try {
            worker.submit(() -> {
            }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- device events the card raises by itself ----

    /** The wearer presses record: the card opens a new file and streams it while it records. */
    public String startRecording() {
        String file = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA).format(new Date()) + ".opu";
        worker.execute(() -> openRecording(file));
        return file;
    }

    /** Records audio into the open file and streams it to the phone. */
    public void speak(byte[] audio) {
        worker.execute(() -> {
            if (!recording) {
                return;
            }
            byte[] old = files.get(recordingFile);
            byte[] joined = Arrays.copyOf(old, old.length + audio.length);
            System.arraycopy(audio, 0, joined, old.length, audio.length);
            files.put(recordingFile, joined);
            for (int offset = 0; offset < audio.length; offset += AUDIO_CHUNK) {
                byte[] part = Arrays.copyOfRange(audio, offset, Math.min(audio.length, offset + AUDIO_CHUNK));
                ByteArrayOutputStream payload = new ByteArrayOutputStream();
                payload.write(0);
                payload.write(1);
                writeInt(payload, audioChunk++);
                payload.write(0);
                payload.write(part, 0, part.length);
                notify(AUDIO, frame(payload.toByteArray()));
            }
        });
    }

    /** The split interval is over: the card closes the file and goes on in a new one. */
    public String slice() {
        String file = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 1000)) + ".opu";
        worker.execute(() -> {
            recordingFile = file;
            files.put(file, new byte[0]);
            event(81005, o -> o.addProperty("fileName", file));
        });
        return file;
    }

    /** The wearer presses stop. */
    public void stopRecording() {
        worker.execute(this::closeRecording);
    }

    public void batteryLow(int level) {
        worker.execute(() -> {
            battery = level;
            event(81004, o -> o.addProperty("batLevel", level));
        });
    }

    // ---- GATT ----

    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        if (off) {
            // Nobody answers: the attempt ends as a failed connection (GATT error 133).
            BluetoothGattCallback refused = shadow.getGattCallback();
            worker.execute(() -> refused.onConnectionStateChange(newGatt, 133, 0));
            return;
        }
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic(WRITE_FIFO, false));
        service.addCharacteristic(characteristic(READ_FIFO, true));
        service.addCharacteristic(characteristic(AUDIO, true));
        BluetoothGattService ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota.addCharacteristic(characteristic(OTA_WRITE_FIFO, false));
        ota.addCharacteristic(characteristic(OTA_READ_FIFO, true));
        for (BluetoothGattService s : new BluetoothGattService[]{service, ota}) {
            shadow.addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                shadow.allowCharacteristicNotification(c);
            }
        }
        shadow.setGattCallback(new Peer());
        gatt = newGatt;
        worker.execute(() -> {
            notifying.clear();
            command.reset();
            shadow.notifyConnection(address);
        });
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, boolean notify) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        : BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                notify ? BluetoothGattCharacteristic.PERMISSION_READ : BluetoothGattCharacteristic.PERMISSION_WRITE);
        if (notify) {
            c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /** Sits between the phone's GATT client and its callback: sees what the phone writes. */
    private final class Peer extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == 0) {
                gatt = null;
                streamingFile = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            UUID uuid = descriptor.getCharacteristic().getUuid();
            boolean on = !Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            notifying.remove(uuid);
            if (on) {
                notifying.add(uuid);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            UUID uuid = characteristic.getUuid();
            app.onCharacteristicWrite(g, characteristic, status);
            if (WRITE_FIFO.equals(uuid)) {
                worker.execute(() -> received(value));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }

    private void notify(UUID characteristic, byte[] value) {
        BluetoothGatt g = gatt;
        if (g == null || !notifying.contains(characteristic)) {
            return;
        }
        BluetoothGattService service = g.getService(characteristic.equals(OTA_READ_FIFO) ? OTA_SERVICE : SERVICE);
        app.onCharacteristicChanged(g, service.getCharacteristic(characteristic), value);
    }

    // ---- commands ----

    private void received(byte[] value) {
        for (byte b : value) {
            if (b == 0) {
                String text = new String(command.toByteArray(), StandardCharsets.UTF_8);
                command.reset();
                if (!text.isEmpty()) {
                    handle(JsonParser.parseString(text).getAsJsonObject());
                }
            } else {
                command.write(b);
            }
        }
    }

    private interface Fill {
        void fill(JsonObject reply);
    }

    private void handle(JsonObject req) {
        commands.add(req);
        int opt = req.get("opt").getAsInt();
        int optNum = req.get("optNum").getAsInt();
        switch (opt) {
            case 82001:
                clock = String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", num(req, "year"), num(req, "mon"),
                        num(req, "day"), num(req, "hour"), num(req, "min"), num(req, "sec"));
                reply(opt, optNum, 0, null);
                break;
            case 82002:
                reply(opt, optNum, 0, o -> {
                    o.addProperty("sn", sn);
                    o.addProperty("bleName", name);
                    o.addProperty("blueAddr", address);
                    o.addProperty("fwVersion", "1.2.0");
                    o.addProperty("otaVersion", "1.2.0");
                    o.addProperty("batLevel", battery);
                    o.addProperty("recSta", recording ? 1 : 0);
                    o.addProperty("recFileName", recordingFile);
                    o.addProperty("diskSta", 1);
                    o.addProperty("diskTotal", 8L << 30);
                    o.addProperty("diskFree", (8L << 30) - usedBytes());
                    o.addProperty("wifiEnable", wifiEnable);
                    o.addProperty("bleAlwaysOn", bleAlwaysOn);
                });
                break;
            case 82003: {
                int ctrl = num(req, "ctrl");
                if (ctrl == 1 && !recording) {
                    String file = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA).format(new Date()) + ".opu";
                    reply(opt, optNum, 0, o -> o.addProperty("fileName", file));
                    openRecording(file);
                } else if (ctrl == 2 && recording) {
                    String file = recordingFile;
                    reply(opt, optNum, 0, o -> o.addProperty("fileName", file));
                    closeRecording();
                } else {
                    reply(opt, optNum, 1, null);
                }
                break;
            }
            case 82004:
                fileList(opt, optNum);
                break;
            case 82005: {
                int removed = 0;
                for (JsonElement e : req.getAsJsonArray("list")) {
                    if (!e.getAsString().equals(recordingFile) && files.remove(e.getAsString()) != null) {
                        removed++;
                    }
                }
                reply(opt, optNum, removed > 0 ? 0 : 1, null);
                break;
            }
            case 82007:
                upload(req, opt, optNum);
                break;
            case 82010:
                boundUser = num(req, "unbind") == 0 ? req.get("userId").getAsString() : "";
                reply(opt, optNum, 0, null);
                break;
            case 82018:
                splitInterval = num(req, "timeSplit");
                reply(opt, optNum, 0, null);
                break;
            case 82020:
                domains.put(req.get("sid").getAsString(), req.get("url").getAsString());
                reply(opt, optNum, 0, null);
                break;
            case 82021:
                uploadPeriod = num(req, "period");
                reply(opt, optNum, 0, null);
                break;
            case 82022:
                setWifi(req, opt, optNum);
                break;
            case 82023: {
                String wifiName = req.get("name").getAsString();
                boolean removed = savedWifi.removeIf(w -> w.wifiName.equals(wifiName));
                reply(opt, optNum, removed ? 0 : 1, null);
                break;
            }
            case 82024:
                reply(opt, optNum, 0, o -> {
                    JsonArray list = new JsonArray();
                    synchronized (nearbyWifi) {
                        for (NearbyWifi w : nearbyWifi) {
                            JsonObject item = new JsonObject();
                            item.addProperty("ssid", w.ssid);
                            item.addProperty("rssi", w.rssi);
                            list.add(item);
                        }
                    }
                    o.add("scanList", list);
                });
                break;
            case 82026:
                wifiEnable = num(req, "status");
                reply(opt, optNum, 0, null);
                joinSavedWifi();
                break;
            case 82027:
                bleAlwaysOn = num(req, "status");
                reply(opt, optNum, 0, null);
                break;
            case 82028:
                reply(opt, optNum, 0, o -> {
                    JsonArray list = new JsonArray();
                    synchronized (savedWifi) {
                        for (SavedWifi w : savedWifi) {
                            JsonObject item = new JsonObject();
                            item.addProperty("wifiName", w.wifiName);
                            item.addProperty("wifiPswd", w.wifiPswd);
                            item.addProperty("wifiStatus", w.wifiStatus);
                            item.addProperty("wifiInte", w.wifiInte);
                            list.add(item);
                        }
                    }
                    o.add("list", list);
                });
                break;
            default:
                reply(opt, optNum, 0, null);
                break;
        }
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private long usedBytes() {
        long used = 0;
        synchronized (files) {
            for (byte[] f : files.values()) {
                used += f.length;
            }
        }
        return used;
    }

    private void openRecording(String file) {
        recording = true;
        recordingFile = file;
        files.put(file, new byte[0]);
        event(81001, o -> {
            o.addProperty("fileName", file);
            o.addProperty("status", 1);
        });
    }

    private void closeRecording() {
        if (!recording) {
            return;
        }
        String file = recordingFile;
        recording = false;
        recordingFile = "";
        event(81001, o -> {
            o.addProperty("fileName", file);
            o.addProperty("status", 0);
        });
    }

    private void fileList(int opt, int optNum) {
        List<Map.Entry<String, byte[]>> all;
        synchronized (files) {
            all = new ArrayList<>(files.entrySet());
        }
        int page = 20;
        int pages = Math.max(1, (all.size() + page - 1) / page);
        for (int p = 0; p < pages; p++) {
            List<Map.Entry<String, byte[]>> part = all.subList(p * page, Math.min(all.size(), (p + 1) * page));
            int index = p;
            reply(opt, optNum, 0, o -> {
                o.addProperty("totalNum", all.size());
                o.addProperty("curChunk", index + 1);
                o.addProperty("isLast", index == pages - 1 ? 1 : 0);
                o.addProperty("recFileName", recordingFile);
                JsonArray list = new JsonArray();
                for (Map.Entry<String, byte[]> f : part) {
                    JsonObject item = new JsonObject();
                    item.addProperty("fileName", f.getKey());
                    item.addProperty("size", f.getValue().length);
                    list.add(item);
                }
                o.add("list", list);
            });
        }
    }

    /** Sends a stored file to the phone in chunks on the audio characteristic; "" stops a transfer. */
    private void upload(JsonObject req, int opt, int optNum) {
        String file = req.get("fileName").getAsString();
        if (file.isEmpty()) {
            streamingFile = false;
            reply(opt, optNum, 0, null);
            return;
        }
        byte[] data = files.get(file);
        if (data == null || data.length == 0 || file.equals(recordingFile)) {
            reply(opt, optNum, 1, null);
            return;
        }
        int chunkSize = Math.max(1, num(req, "uploadChunkSize"));
        int total = (data.length + chunkSize - 1) / chunkSize;
        int first = Math.max(1, num(req, "startChunk"));
        int last = num(req, "endChunk") <= 0 ? total : Math.min(total, num(req, "endChunk"));
        reply(opt, optNum, 0, null);
        streamingFile = true;
        for (int chunk = first; chunk <= last && streamingFile; chunk++) {
            byte[] part = Arrays.copyOfRange(data, (chunk - 1) * chunkSize, Math.min(data.length, chunk * chunkSize));
            ByteArrayOutputStream payload = new ByteArrayOutputStream();
            payload.write(0);
            payload.write(2);
            writeInt(payload, optNum);
            writeInt(payload, total);
            writeInt(payload, chunk);
            payload.write(chunk == total ? 1 : 0);
            payload.write(0);
            payload.write(part, 0, part.length);
            notify(AUDIO, frame(payload.toByteArray()));
        }
        streamingFile = false;
    }

    private void setWifi(JsonObject req, int opt, int optNum) {
        String wifiName = req.get("name").getAsString();
        String pswd = req.get("pswd").getAsString();
        String replace = req.has("replace") && !req.get("replace").isJsonNull() ? req.get("replace").getAsString() : "";
        NearbyWifi near = null;
        synchronized (nearbyWifi) {
            for (NearbyWifi w : nearbyWifi) {
                if (w.ssid.equals(wifiName)) {
                    near = w;
                }
            }
        }
        boolean opens = near != null && near.password.equals(pswd);
        reply(opt, optNum, 0, null);
        event(81020, o -> o.addProperty("status", 2));
        if (!opens) {
            event(81020, o -> o.addProperty("status", 3));
            return;
        }
        synchronized (savedWifi) {
            savedWifi.removeIf(w -> w.wifiName.equals(wifiName) || (!replace.isEmpty() && w.wifiName.equals(replace)));
            for (SavedWifi w : savedWifi) {
                w.wifiStatus = 0;
            }
            SavedWifi saved = new SavedWifi();
            saved.wifiName = wifiName;
            saved.wifiPswd = pswd;
            saved.wifiStatus = 1;
            saved.wifiInte = near.rssi;
            savedWifi.add(saved);
        }
        event(81020, o -> o.addProperty("status", 0));
    }

    /** Wi-Fi switched on: the card joins a saved network in reach; switched off: it leaves it. */
    private void joinSavedWifi() {
        SavedWifi joined = null;
        synchronized (savedWifi) {
            for (SavedWifi w : savedWifi) {
                w.wifiStatus = 0;
                if (wifiEnable == 1 && joined == null) {
                    synchronized (nearbyWifi) {
                        for (NearbyWifi near : nearbyWifi) {
                            if (near.ssid.equals(w.wifiName) && near.password.equals(w.wifiPswd)) {
                                joined = w;
                            }
                        }
                    }
                }
            }
            if (joined != null) {
                joined.wifiStatus = 1;
            }
        }
        int status = joined != null ? 0 : 1;
        event(81020, o -> o.addProperty("status", status));
    }

    /** Saves a network on the card, as configured before (not joined). */
    public void saveWifi(String wifiName, String pswd) {
        SavedWifi saved = new SavedWifi();
        saved.wifiName = wifiName;
        saved.wifiPswd = pswd;
        saved.wifiInte = -60;
        savedWifi.add(saved);
    }

    private void reply(int opt, int optNum, int errCode, Fill fill) {
        JsonObject o = new JsonObject();
        o.addProperty("opt", opt);
        o.addProperty("optNum", optNum);
        o.addProperty("errCode", errCode);
        if (fill != null) {
            fill.fill(o);
        }
        send(o);
    }

    private void event(int opt, Fill fill) {
        reply(opt, 0, 0, fill);
    }

    /** JSON + '\0', in notifications of at most NOTIFY_CHUNK bytes cut between characters. */
    private void send(JsonObject o) {
        byte[] bytes = (o + "\0").getBytes(StandardCharsets.UTF_8);
        int offset = 0;
        while (offset < bytes.length) {
            int end = Math.min(bytes.length, offset + NOTIFY_CHUNK);
            while (end < bytes.length && (bytes[end] & 0xC0) == 0x80) {
                end--;
            }
            notify(READ_FIFO, Arrays.copyOfRange(bytes, offset, end));
            offset = end;
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static byte[] frame(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x55);
        out.write(0xFF);
        out.write(0xAA);
        writeInt(out, 0);
        out.write(2);
        out.write(1);
        writeInt(out, payload.length + 1);
        out.write(payload, 0, payload.length);
        byte[] body = out.toByteArray();
        out.write(crc8(body));
        return out.toByteArray();
    }

    private static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return crc;
    }
}
