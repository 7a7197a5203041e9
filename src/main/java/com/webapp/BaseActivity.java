/*
 * Base class for activities such as MainActivity: it binds annotated view fields in onCreate,
 * offers snackbar helpers, and tracks an optional progress dialog that onDestroy dismisses before
 * releasing the view bindings. A subclass that binds views must call setContentView before
 * super.onCreate, as MainActivity does, because binding reads the window's decor view at that
 * moment. Permission results for request codes 50, 51 and 52 get a short toast.
 */
package com.webapp;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    /**
     * Null means no dialog is showing; dismissProgressDialog checks for that, so a subclass may
     * leave it unset.
     */
    public ProgressDialog progressDialog;

    public void showSnackbar(View layout, String message, String actionButtonText, View.OnClickListener onClickListener){
        Snackbar snackbar = Snackbar.make(layout, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(actionButtonText, onClickListener);
        snackbar.show();
    }

    public void showActionSnackbar(String message, String actionButtonText, View.OnClickListener onClickListener){
        // android.R.id.content is the root of whatever layout the activity set, so callers need no
        // layout-specific anchor view.
        View view = findViewById(android.R.id.content);
        showSnackbar(view, message, actionButtonText, onClickListener);
    }

    public void dismissProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
            // Clearing the field turns a second call, such as the one in onDestroy, into a no-op.
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        View view = getWindow().getDecorView();
        // The Unbinder from this binding of the decor view is kept so that onDestroy can release
        // it.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Runs after the dialog is dismissed and before super.onDestroy; unbinding nulls the bound
        // fields, so nothing may touch them afterwards.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 50:
                try {
                    // Only the first result is read; an empty array, which arrives when the
                    // request is cancelled, counts as denied.
                    boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (permissionGranted) {
                        Toast.makeText(this, "Permission granted.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 51:
                try {
                    boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (permissionGranted) {
                        Toast.makeText(this, "Permission granted.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 52:
                try {
                    boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (permissionGranted) {
                        Toast.makeText(this, "Permission granted.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
