package securitykeys;

import keyparams.AsymmetricKey;
import util.ByteArrays;

public final class PublicSecurityKey extends AsymmetricKey {

    private byte[] keyBytes;

    private int category;

    /**
     * Creates public security key object.
     * @param category one of known security key category
     * @param keyBytes byte array representation of key
     */
    public PublicSecurityKey(int category, byte[] keyBytes) {
        // The flag passed up is false here and true in PrivateSecurityKey.
        super(false);

        int size = SecurityCategory.publicKeySize(category);
        // The array length must equal the size SecurityCategory gives for this category exactly. A
        // null keyBytes throws NullPointerException here. Nothing is stored before this check
        // passes.
        if (keyBytes.length != size) {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.category = category;
        this.keyBytes = ByteArrays.copy(keyBytes);
    }

    /**
     * Returns security key as byte array of raw material.
     * @return byte array containing key material
     */
    public byte[] getKeyBytes() {
        return ByteArrays.copy(keyBytes);
    }

    public int getCategory() {
        return category;
    }
}
