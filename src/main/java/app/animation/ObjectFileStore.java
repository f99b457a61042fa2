/*
 * Stores and loads single Serializable objects in the app's private files using Java
 * serialization, with one process-wide lock around each operation. Both loadObject and saveObject
 * take the write side of the shared static ReentrantReadWriteLock. Within this process a load
 * never overlaps a save, and two loads also run one after the other. Failures are printed and
 * swallowed: a failed load returns null, and a failed save gives the caller no signal.
 */
package app.animation;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ObjectFileStore {
    public static ReadWriteLock fileLock = new ReentrantReadWriteLock();

    /**
     * Returns null when the file is missing, can't be read or holds a class that can't be loaded.
     * Because the cast to T is unchecked, a stored object of another type only fails with
     * ClassCastException where the caller uses it.
     */
    public static <T extends Serializable> T loadObject(Context ctx, String fileName) {
        T out = null;

        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        FileChannel channel = null;

        // lock the file for read and write, so no one else can
        // read or write the file until we have released the lock
        fileLock.writeLock().lock();

        try {
            fileIn = ctx.openFileInput(fileName);

            channel = fileIn.getChannel();
            // Requests a shared lock over the whole file. Shared (true) is required because a
            // channel from FileInputStream is read-only, and an exclusive lock on it is not
            // allowed. tryLock returns at once instead of waiting.
            channel.tryLock(0, Long.MAX_VALUE, true);

            in = new ObjectInputStream(fileIn);

            out = (T) in.readObject();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            fileLock.writeLock().unlock();

            // This cleanup runs on every path, including a failed open, where the stream and
            // channel variables are still null and are skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return out;
    }

    public static <T extends Serializable> void saveObject(Context ctx, T object, String fileName) {
        // saving takes the exclusive write lock, so saves block each other,
        // and loads, which take the write lock too, wait until it is released
        fileLock.writeLock().lock();

        try {
            // MODE_PRIVATE truncates any existing file of that name, so each save replaces the
            // previously stored object.
            FileOutputStream fileOut = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);

            out.writeObject(object);
            // Closing the object stream flushes its buffered bytes to the file. Without it, the
            // written object could be incomplete.
            out.close();
            fileOut.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            fileLock.writeLock().unlock();
        }
    }
}
