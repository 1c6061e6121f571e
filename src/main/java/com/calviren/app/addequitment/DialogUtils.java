/*
 * Builds and shows two dialogs from layouts: one for a device link with two buttons, both of which
 * only close it, and one for scanning whose next button closes it and opens ScanActivity. Each
 * call makes a new builder and dialog and stores them in the static fields, replacing the ones
 * from the call before.
 */
package com.calviren.app.addequitment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calviren.app.R;

public class DialogUtils {

    private static AlertDialog.Builder deviceDialogBuild;
    private static AlertDialog.Builder scanDialogBuild;

    static AlertDialog scanDialog;
    static AlertDialog deviceDialog;
    /**
     * show() runs at the end, so the dialog is already on screen when this returns.
     */
    public static void initDeviceDialog(Context context)
    {
        deviceDialogBuild =new AlertDialog.Builder(context);
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_devicelink,null);
        TextView btn_unlink=view.findViewById(R.id.btn_unlink);
        TextView btn_link=view.findViewById(R.id.btn_link);
        // Holds this call's dialog, set when show() returns below, so a later call does not take
        // over these buttons.
        final AlertDialog[] shown = new AlertDialog[1];
        btn_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown[0].dismiss();
            }
        });
        btn_unlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown[0].dismiss();
            }
        });
        deviceDialogBuild.setView(view);
        deviceDialogBuild.setCancelable(true);
        deviceDialog=shown[0]=deviceDialogBuild.show();
    }

    public  static  void initScanDialog(Context context){
        scanDialogBuild=new AlertDialog.Builder(context);
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_scan_device,null);
        TextView btn_next=view.findViewById(R.id.btn_next);
        // Same holder as in initDeviceDialog, scoped to this call's scan dialog.
        final AlertDialog[] shown = new AlertDialog[1];
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shown[0].dismiss();
                // The dialog is dismissed first, then the same context that inflated the layout
                // starts ScanActivity.
                context.startActivity(new Intent(context,ScanActivity.class));
            }
        });
        scanDialogBuild.setView(view);
        scanDialogBuild.setCancelable(true);
        scanDialog=shown[0]=scanDialogBuild.show();
    }

}
