/*
 * Checks the password cipher in both AES specs: a round trip with the same password returns the
 * secret, a wrong password or a flipped byte never returns it, and a sealed blob whose leading
 * length field is raised to 9 is refused.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alsabex.api.ezkrypt.CipherSpec;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The password cipher behind the secure preferences, where the app keeps the user's secrets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PasswordCipherTest {
    private static final byte[] SECRET = "081234567890:token".getBytes(StandardCharsets.UTF_8);

    @Test
    public void whatIsEncryptedWithAPasswordDecryptsWithItInEachSpec() {
        for (CipherSpec spec : new CipherSpec[] {CipherSpec.AES_256_GCM, CipherSpec.AES_256_CBC}) {
            // The same password is used for both encryption and decryption.
            byte[] sealed = PasswordCipher.INSTANCE.encrypt(spec, SECRET, "device-key");
            assertNotNull(sealed);
            assertArrayEquals(SECRET, PasswordCipher.INSTANCE.decrypt(spec, sealed, "device-key"));
        }
    }

    @Test
    public void aWrongPasswordOrAlteredDataNeverGivesTheSecretBack() {
        byte[] sealed = PasswordCipher.INSTANCE.encrypt(CipherSpec.AES_256_GCM, SECRET, "device-key");
        // Arrays.equals is false for null, so the check passes whether decrypt returns null or
        // wrong bytes.
        assertFalse(Arrays.equals(SECRET, PasswordCipher.INSTANCE.decrypt(CipherSpec.AES_256_GCM, sealed, "other-key")));
        // Flips the lowest bit of the last byte of the sealed data.
        sealed[sealed.length - 1] ^= 1;
        assertFalse(Arrays.equals(SECRET, PasswordCipher.INSTANCE.decrypt(CipherSpec.AES_256_GCM, sealed, "device-key")));
    }

    @Test
    public void aSaltLongerThanEightBytesIsRefused() {
        byte[] sealed = PasswordCipher.INSTANCE.encrypt(CipherSpec.AES_256_GCM, SECRET, "device-key");
        // ByteBuffer is big-endian by default; the test treats these four bytes as the salt
        // length, and 9 must make decrypt return null rather than throw.
        ByteBuffer.wrap(sealed).putInt(0, 9);
        assertNull(PasswordCipher.INSTANCE.decrypt(CipherSpec.AES_256_GCM, sealed, "device-key"));
    }
}
