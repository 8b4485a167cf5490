/*
 * Asks the user to confirm a favorites export through a dialog built from the activity's strings.
 * The answer goes to a BackupConfirmListener, which reaches the activity back through this
 * listener's principal field.
 */
package com.ralrezo.diccionario;

import android.view.View;

import com.bravero.dicclaw.R;
import com.bravero.utilidades.ActivityUtils;

class BackupClickListener implements View.OnClickListener{
    /**
     * Read by BackupConfirmListener to reach the activity's prefs, drawer and strings.
     */
    VentanaPrincipal principal = null;
    BackupClickListener(VentanaPrincipal principal) {
        this.principal=principal;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.showConfirmDialog(principal.getString(R.string.txtExport),
                principal.getString( R.string.msgBackUpFavQues),
                principal, new BackupConfirmListener(this));

        ActivityUtils.showToast(principal, "Success restore");
    }

}
