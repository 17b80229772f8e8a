package security;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/** Checks that purchase data was signed by the store: an RSA (SHA1withRSA) signature, key and signature in base64. */
public final class PurchaseVerifier {
    private PurchaseVerifier() {}

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (signedData == null || signedData.isEmpty() || base64PublicKey == null || base64PublicKey.isEmpty()
                || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(base64PublicKey)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getMimeDecoder().decode(signature));
        } catch (Exception e) {
            // A malformed key or signature is a failed check, not a crash.
            return false;
        }
    }
}
