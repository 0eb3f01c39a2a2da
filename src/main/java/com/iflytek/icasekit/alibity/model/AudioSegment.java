/*
 * A generic audio packet: three integer header values, a Type tag and a body whose type is fixed
 * by T. The class only stores these values and checks nothing. Nothing ties mType to the body's
 * runtime class, so a FILE segment can hold a BodyRecord. Callers read getmType() and then cast or
 * pick the body subclass themselves.
 */
package com.iflytek.icasekit.alibity.model;

/**
 * T is bounded by Body, so getBody() always exposes msgId, moduleId, audioLen and audio without a
 * cast.
 */
public class AudioSegment<T extends AudioSegment.Body> {
    private int headerHandle;
    private int headerVersion;
    private int headerOpCode;
    private Type mType;
    private T body;

    public int getHeaderHandle() {
        return headerHandle;
    }

    public void setHeaderHandle(int headerHandle) {
        this.headerHandle = headerHandle;
    }

    public int getHeaderVersion() {
        return headerVersion;
    }

    public void setHeaderVersion(int headerVersion) {
        this.headerVersion = headerVersion;
    }

    public int getHeaderOpCode() {
        return headerOpCode;
    }

    public void setHeaderOpCode(int headerOpCode) {
        this.headerOpCode = headerOpCode;
    }

    public Type getmType() {
        return mType;
    }

    public void setmType(Type mType) {
        this.mType = mType;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public enum Type {
        RECORD,
        FILE
    }

    /**
     * audioLen and audio are stored separately, and nothing here derives one from the other.
     */
    public static abstract class Body {
        public int msgId;
        public int moduleId;
        public int audioLen;
        public byte[] audio;
    }

    public static class BodyRecord extends Body {
        public int chunk;
        public int micSwitch;
    }

    /**
     * isLastChunk is a separate boolean and is not computed from curChunkNum and totalChunkNum.
     */
    public static class BodyFile extends Body {
        public int optNum;
        public int micSwitch;
        public int curChunkNum;
        public int totalChunkNum;
        public boolean isLastChunk;
    }
}
