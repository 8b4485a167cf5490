/*
 * Handles the buttons of the export dialog. Confirm builds a backup JSON from the activity's
 * preferences, writes it to the backup file, closes the drawers and reports success by both an
 * alert and a toast. Cancel does nothing.
 */
package com.ralrezo.diccionario;

import android.content.DialogInterface;

import com.bravero.dicclaw.R;
import com.bravero.utilidades.ActivityUtils;
import com.bravero.utilidades.DictionaryBackup;

class BackupConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Used only to reach its principal activity.
     */
    BackupClickListener parent = null;
    BackupConfirmListener(BackupClickListener parent){
        this.parent=parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button code, such as the neutral one, matches no case and has no effect.
        switch(which){
            case DialogInterface.BUTTON_POSITIVE:
                DictionaryBackup.writeBackupFile(
                        DictionaryBackup.buildBackupJson(parent.principal.prefs));
                parent.principal.drawerLayout.closeDrawers();
                ActivityUtils.showAlert("",
                        parent.principal.getString(R.string.msgBackupSuccess), parent.principal);

                ActivityUtils.showToast(parent.principal,
                        "Success backup");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
