/*
 * Handles two unrelated clicks from the main screen, chosen by mode. Mode 0 closes the navigation
 * drawer and opens a CMS page in BrowserActivity. Any other mode checks a typed password and, on a
 * match, opens a dialog for picking the server the app talks to. That dialog shares one ObjectRef
 * holder between a ServerSelectCallback, which fills it when a list row is tapped, and a mode 0
 * ServerItemClickListener on Apply, which reads it. The activity's binding must be set before a
 * mode 0 click, or a Kotlin uninitialized-property exception is thrown.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityMainBinding;
import app.cart.CartClickListener;
import app.core.ServerType;
import app.servers.ServerListAdapter;

import kotlin.text.StringsKt;

import com.ixravel.browser.BrowserActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import com.ixravel.util.obfuscator.Keychain;
import com.ixravel.util.obfuscator.ObfuscatorKt;
import com.tazaj.tazaapp.R;

import json.GsonProvider;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import loader.AssetReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 selects the CMS page branch; the password constructor sets 1, and any non-zero value takes
     * the default branch.
     */
    public final int mode;
    /**
     * Holds the page title in mode 0 and the password EditText otherwise.
     */
    public final Object payload;
    public final MainActivity activity;
    /**
     * Holds the CmsPage in mode 0 and the password dialog otherwise.
     */
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                String title = (String) payload;
                CmsPage caloriesPage = (CmsPage) extra;
                MainActivity.Companion companion = MainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(caloriesPage, "$caloriesPage");
                ActivityMainBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.drawer.close();
                // The browser screen receives the title and the page's URL, taken from its
                // attributes, as string extras named title and url.
                Intent action = new Intent(activity, BrowserActivity.class);
                action.putExtra("title", title);
                action.putExtra("url", caloriesPage.getAttributes().getUrl());
                activity.startActivity(action);
                return;
            }
            default: {
                EditText passwordField = (EditText) payload;
                MainActivity activity = this.activity;
                Dialog passwordDialog = (Dialog) extra;
                MainActivity.Companion companion = MainActivity.COMPANION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(passwordDialog, "$dialog");
                // Compares the value revealed from the keychain with the typed text exactly, so
                // letter case and surrounding spaces count.
                if (Intrinsics.areEqual(ObfuscatorKt.reveal(Keychain.INSTANCE.getENV_PASSWORD()), passwordField.getText().toString())) {
                    try {
                        final ObjectRef<ServerType> selected = new ObjectRef<>();
                        AssetManager assets = activity.getAssets();
                        Intrinsics.checkNotNullExpressionValue(assets, "assets");
                        // The server list is a JSON asset parsed by Gson into a fresh ArrayList;
                        // any failure from here on jumps to the catch, so no server dialog appears
                        // but the password dialog is still dismissed below.
                        String json = AssetReader.read(assets);
                        ArrayList<ServerType> servers = new ArrayList<>();
                        servers.addAll((Collection) GsonProvider.gson().fromJson(json, new ServerListTypeToken().getType()));

                        // FETCH CURRENT SERVER
                        ServerType current = null;
                        for (ServerType server : servers) {
                            if (StringsKt.equals(server.url, AppConfig.getServerUrl(), true)) {
                                current = server;
                                break;
                            }
                        }
                        Toast.makeText(activity, "App is currently pointed to .", Toast.LENGTH_SHORT).show();

                        activity.dismissDialogs();
                        Dialog dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(true);
                        View dialogView = (LayoutInflater.from(activity)).inflate(R.layout.dialog_env_switch, null, false);
                        dialog.setContentView(dialogView);
                        final TextView btnApply = (TextView) dialogView.findViewById(R.id.btn_apply);
                        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
                        RecyclerView serverList = (RecyclerView) dialogView.findViewById(R.id.rv_server);

                        // FIND POSITION OF CURRENT SELECTED SERVER
                        int selectedIndex = 0;
                        // Finds the index of the first server whose url equals the configured URL
                        // exactly; for servers a, b, c with b matching this gives 1, and with no
                        // match it ends at -1.
                        Iterator indexFinder = servers.iterator();

                        while (true) {
                            if (!indexFinder.hasNext()) {
                                selectedIndex = -1;
                                break;
                            }
                            if (((ServerType) indexFinder.next()).url.equals(AppConfig.getServerUrl())) {
                                break;
                            }
                            selectedIndex++;
                        }
                        // The adapter gets the list, the starting index and a callback that stores
                        // the tapped server in selected; selected starts empty, so Apply does
                        // nothing until a row is tapped.
                        final ServerListAdapter adapter = new ServerListAdapter(servers, selectedIndex, new ServerSelectCallback(selected));

                        serverList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // LISTENERS
                        btnApply.setOnClickListener(new ServerItemClickListener(selected, activity, adapter, dialog, 0));
                        btnCancel.setOnClickListener(new CartClickListener(dialog, activity, 3));
                        Window window = dialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        // A transparent window background lets the layout's own background show;
                        // the layout then fills the width and wraps its content in height.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Window layoutWindow = dialog.getWindow();
                        Intrinsics.checkNotNull(layoutWindow);
                        layoutWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached both on success and after a caught failure, so the password dialog
                    // never stays open after a correct password.
                    passwordDialog.dismiss();
                    return;
                } else {
                    // On a wrong password the warning dialog stays open, so the user can try
                    // again.
                    Toast.makeText(activity, "Wrong password, could not continue.", Toast.LENGTH_LONG).show();

                    return;
                }
            }
        }
    }

    /**
     * Builds the mode 0 listener that opens the given CMS page under the given title.
     */
    public ActionClickListener(MainActivity activity, String title, CmsPage caloriesPage) {
        this.mode = 0;
        this.activity = activity;
        this.payload = title;
        this.extra = caloriesPage;
    }

    /**
     * Builds the password-checking listener; passwordDialog is dismissed once the typed password
     * matches.
     */
    public ActionClickListener(EditText passwordField, MainActivity activity, Dialog passwordDialog) {
        this.mode = 1;
        this.payload = passwordField;
        this.activity = activity;
        this.extra = passwordDialog;
    }
}
