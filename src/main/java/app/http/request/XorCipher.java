/*
 * Byte helpers: UTF-8 decoding, SHA-256 hashing of a string, and XOR of data against a
 * Base64-decoded key. xorDecode first requires the static cipher field to hold a CipherImpl, and
 * its output always has the key's length.
 */
package app.http.request;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class XorCipher {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, UTF8);
    }

    public static Predicate cipher = new CipherImpl();


    /**
     * Hashes the UTF-8 bytes of str into a 32-byte digest; returns null only if SHA-256 is
     * unavailable.
     */
    public static byte[] sha256(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(str.getBytes(UTF8));
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * XORs the Base64-decoded key with the given bytes, zero-padding them to the key's length when shorter.
     */
    public static byte[] xorDecode(String key, byte[] data) {

        // Throws NullPointerException if cipher is null and ClassCastException if it holds another
        // Predicate type.
        Objects.requireNonNull((CipherImpl) cipher);
        byte[] decoded = Base64.decode(key, Base64.NO_WRAP);
        if (decoded == null || data == null) {
            throw new IllegalArgumentException("Invalid arguments");
        }
        // Shorter data gives zero bytes past its end, so trailing key bytes pass through
        // unchanged; longer data is cut to the key's length. With a 4-byte key and 2 data bytes,
        // output bytes 2 and 3 equal key bytes 2 and 3.
        if (data.length < decoded.length) {
            byte[] padded = new byte[decoded.length];
            for (int i = 0; i < data.length; i++) {
                padded[i] = data[i];
            }
            data = padded;
        }
        byte[] output = new byte[decoded.length];
        for (int i = 0; i < decoded.length; i++) {
            output[i] = (byte) (decoded[i] ^ data[i]);
        }
        return output;
    }


    /**
     * Only XorCipher can construct this, through the private constructor, as the cipher field
     * does.
     */
    public static class CipherImpl implements Predicate {
        private CipherImpl() {
        }
    }
}// end of class.
