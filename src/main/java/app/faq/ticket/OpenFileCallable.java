/*
 * Copies the stream of a successful file-open result into a file of the same name in the
 * activity's cache directory and returns that File. The stream is read fully into memory, then
 * written in one call, after the name is checked not to resolve outside the directory. Both
 * streams are closed in a finally block.
 */
package app.faq.ticket;

import android.app.Activity;

import app.animation.OpenFileContract;
import app.core.Preconditions;
import com.alsabex.selfcare.v2.faq.view.SendEmailTicketFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class OpenFileCallable implements Callable {
    public final SendEmailTicketFragment fragment;
    public final OpenFileContract.OpenFileResult openFileResult;

    public OpenFileCallable(SendEmailTicketFragment sendEmailTicketFragment, OpenFileContract.OpenFileResult openFileResult) {
        this.fragment = sendEmailTicketFragment;
        this.openFileResult = openFileResult;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        int requestCodeBase;
        SendEmailTicketFragment sendEmailTicketFragment = this.fragment;
        OpenFileContract.OpenFileResult openFileResult = this.openFileResult;
        requestCodeBase = SendEmailTicketFragment.requestCodeBase;
        Preconditions.checkNotNullParameter(sendEmailTicketFragment, "this$0");
        Preconditions.checkNotNullParameter(openFileResult, "$openFileResult");
        Activity activity;
        // openFileResult must be a Success, or the cast throws ClassCastException; when the
        // fragment has no activity the directory is null and the name resolves against the working
        // directory.
        File file = resolveInDirectory((activity = sendEmailTicketFragment.getActivity()) != null ? activity.getCacheDir() : null, ((OpenFileContract.OpenFileResult.Success) openFileResult).fileName);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            InputStream inputStream = ((OpenFileContract.OpenFileResult.Success) openFileResult).stream;
            Preconditions.checkNotNullParameter(inputStream, "<this>");
            // available() is only an estimate, so it just sizes the first buffer with 8192 bytes
            // as the floor: 100 available gives 8192, 20000 gives 20000, and the output still
            // grows as needed.
            int available = inputStream.available();
            if (available < 8192) {
                available = 8192;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(available);
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; a read of 0 bytes writes
            // nothing and keeps looping.
            for (int read = inputStream.read(buffer); read >= 0; read = inputStream.read(buffer)) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Preconditions.checkNotNullMessage(byteArray, "buffer.toByteArray()");
            fileOutputStream.write(byteArray);
            return file;
        } finally {
            fileOutputStream.close();
            ((OpenFileContract.OpenFileResult.Success) openFileResult).stream.close();
        }
    }

    /**
     * Rejects a name whose canonical path leaves the directory: with /cache as root, "../x"
     * resolves to /x and throws IOException. The separator is added to the root so /cache2/x does
     * not pass as a child of /cache.
     */
    private static File resolveInDirectory(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        String root = (directory != null ? directory : new File("")).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        if (!target.equals(root) && !target.startsWith(prefix)) {
            throw new IOException("File name resolves outside the target directory: " + fileName);
        }
        return file;
    }
}
