/*
 * Checks the card PIN helpers of the crypt singleton. The sealed PIN block is opened with a
 * separate triple-DES decryption under the same key and compared with a block built by hand. Bad
 * PIN or mobile input must be refused, and the PIN hash matches only its own user.
 */
package com.alsabex.selfcare.v2.sphere.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import org.junit.Test;

/** The card PIN as the wallet sends it: an encrypted PIN block, and the stored PIN hash. */
public class SphereCryptTest {
    /**
     * This is 32 hex digits, so 16 bytes: a double-length key, widened below to the 24 bytes
     * triple-DES takes.
     */
    private static final String ZPK = "0123456789ABCDEFFEDCBA9876543210";

    @Test
    public void thePinBlockDecryptsToThePinXoredWithTheRightAlignedMobileNumber() throws Exception {
        String sealed = SphereCrypt.INSTANCE.encryptPinBlock("1234", "81234567890", ZPK);

        byte[] k = SphereCrypt.INSTANCE.hexToBytes(ZPK);
        // The key is laid out as K1 K2 K1: the 16 bytes, then their first 8 again, for 24 in all.
        byte[] key = new byte[24];
        System.arraycopy(k, 0, key, 0, 16);
        System.arraycopy(k, 0, key, 16, 8);
        // The PIN block is a single 8-byte block, so no padding mode applies.
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
        byte[] clear = cipher.doFinal(SphereCrypt.INSTANCE.hexToBytes(sealed));

        // 04 12 34 FF FF FF FF FF  xor  00 00 00 08 12 34 56 78 90 (right-aligned "81234567890")
        byte[] pin = {0x04, 0x12, 0x34, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        byte[] mobile = {0x00, 0x00, 0x08, 0x12, 0x34, 0x56, 0x78, (byte) 0x90};
        byte[] expected = new byte[8];
        // For byte 3, for instance, 0xFF xor 0x12 gives 0xED.
        for (int i = 0; i < 8; i++) expected[i] = (byte) (pin[i] ^ mobile[i]);
        assertArrayEquals(expected, clear);
    }

    @Test
    public void aPinThatIsNotFourDigitsOrAMobileNumberThatIsNotDigitsIsRefused() {
        // A letter in the PIN, a five-digit PIN, or a plus sign in the mobile number each fail as
        // bad arguments. An empty key fails as a state error instead.
        assertThrows(IllegalArgumentException.class, () -> SphereCrypt.INSTANCE.encryptPinBlock("12a4", "8123", ZPK));
        assertThrows(IllegalArgumentException.class, () -> SphereCrypt.INSTANCE.encryptPinBlock("12345", "8123", ZPK));
        assertThrows(IllegalArgumentException.class, () -> SphereCrypt.INSTANCE.encryptPinBlock("1234", "+628123", ZPK));
        assertThrows(IllegalStateException.class, () -> SphereCrypt.INSTANCE.encryptPinBlock("1234", "8123", ""));
    }

    @Test
    public void aPinMatchesTheHashOfItsUserWhateverTheHashCase() {
        // The hash takes the user id as well as the PIN, so the same PIN under another user does
        // not match. A lowercased copy still does.
        String hash = SphereCrypt.INSTANCE.sha256Hex("user-1", "1234");
        assertTrue(SphereCrypt.INSTANCE.matchesHash("user-1", "1234", hash.toLowerCase()));
        assertFalse(SphereCrypt.INSTANCE.matchesHash("user-2", "1234", hash));
    }
}
