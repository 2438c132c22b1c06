/*
 * Exposes an asset file as an InputStream whose work is done by native methods from the yt_safe
 * library, loaded once when the class initializes. The constructor opens the named asset natively.
 * Each read overload delegates to a native byte or range read, close() calls the native close, and
 * readBytes() returns the whole content at once and records its length for getContentLen().
 */
package com.fenrelia.basic.service.ssl;

import android.content.Context;

import com.fenrelia.basic.logs.Logs;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

//用于通过JNI访问asset中的文件，提供其InputStream

public class AssetFileInputStream extends InputStream {
    private int contentLen = 0;

    static {
        // If the library cannot be loaded, the first use of the class fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("yt_safe");
    }

    public AssetFileInputStream(Context ctx, String name) throws FileNotFoundException {
        open(ctx, name);
    }

    @Override
    public int read() throws IOException {
        Logs.d("TAG", "read()");
        return readByte();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        Logs.d("TAG", "read(byte[] buffer)");
        // A null buffer throws NullPointerException on buffer.length before the native call.
        return readBytes(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        Logs.d("TAG", "read(byte[] buffer, " + offset + " " + count + " )" + buffer.length);
        return readBytes(buffer, offset, count);
    }

    public byte[] readBytes() throws IOException {
        byte[] data = readAll();
        // contentLen is set only here, so getContentLen() returns 0 until readBytes() has been
        // called.
        contentLen = data.length;
        return data;
    }

    @Override
    public void close() throws IOException {
        close0();
    }

    public int getContentLen() {
        return contentLen;
    }

    /**
     * open and close0 lock on the instance; the read methods do not.
     */
    private synchronized native void open(Context ctx, String name) throws FileNotFoundException;

    private synchronized native void close0() throws IOException;

    private native int readByte() throws IOException;

    private native int readBytes(byte[] buffer, int offset, int count) throws IOException;

    private native byte[] readAll() throws IOException;

    private int fid = 0;
}
