/*
 * Builds the shared cipher and prepares the database. A key string and an algorithm name come from
 * two native calls; they become a secret key held by a new AesCipher in VentanaPrincipal.cipher.
 * The app's version code is then compared with storedVersion, the result is passed as the busy
 * flag to copyDatabase, and the current version is saved. initFailed records whether this sequence
 * completed. In either case, adapters are refreshed on the UI thread and progress is dismissed.
 */
package com.ralrezo.diccionario;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.bravero.utilidades.ActivityUtils;
import com.ralrezo.crypto.AesCipher;

class SecurityInitRunnable implements Runnable{
    final VentanaPrincipal principal;
    private final String storedVersion;
    SecurityInitRunnable(VentanaPrincipal principal, String storedVersion)
    {
        this.principal=principal;
        this.storedVersion=storedVersion;
    }

    @Override
    public void run() {
        try {
            String key = principal.invokeNativeFunction();
            String transformation = principal.invokeNativeFunction2();
            VentanaPrincipal.desKey=key;
            try {
                // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if
                // there are fewer than 8.
                DESKeySpec keySpec = new DESKeySpec(VentanaPrincipal.desKey.getBytes());
                // The same name selects the key factory and is passed to the cipher.
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(transformation);
                SecretKey key2 = keyFactory.generateSecret(keySpec);
                VentanaPrincipal.cipher = new AesCipher(key2, transformation, "<cipher-passphrase>");
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            VentanaPrincipal.cipher.key=VentanaPrincipal.desKey;
            // busy becomes true only when the version differs: stored "12" and current "13" give
            // true, while equal codes give false.
            principal.busy = false;
            String versionNueva = ActivityUtils.getAppVersionCode(principal);
            if (!versionNueva.equals(storedVersion)) {
                principal.busy = true;
            }
            ActivityUtils.copyDatabase(ActivityUtils.currentActivity, principal.busy);
            // Saving the current version makes the next start with the same build pass busy as
            // false.
            ActivityUtils.savePreference(principal, "VERSION", ActivityUtils.getAppVersionCode(principal));
            VentanaPrincipal.initFailed = false;
        } catch (Exception e) {
            e.printStackTrace();
            VentanaPrincipal.initFailed=true;
        }
        // Queued whether init succeeded or failed, so the lists are always refreshed.
        principal.runOnUiThread(new RefreshAdaptersRunnable(this));
        ActivityUtils.dismissProgress(ActivityUtils.currentActivity);
    }
}
