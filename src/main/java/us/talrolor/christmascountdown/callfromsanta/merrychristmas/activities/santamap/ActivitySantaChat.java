/*
 * Runs a chat screen with Santa. onCreate binds the layout views, reads a chat URL from Firebase
 * Remote Config, fetches the chat through Retrofit, and hands the reply to ChatLoadCallback along
 * with this activity. A video call starts only after the camera permission is granted.
 * EasyPermissions drives that request, the retry after the system settings screen, and the rerun
 * of askPermissions once the permission arrives. Back presses are intercepted so the chat closes
 * only after the user confirms.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap;

import androidx.viewbinding.ViewBindings;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import androidx.activity.OnBackPressedCallback;

import hi.ActivitySantaChatBinding;

import androidx.appcompat.app.AppCompatActivity;

import ii.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import ki.ChatAdapter;
import ki.ChatHelper;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.ActivityVideoCall;

import wh.AudioClickListener;
import wh.ChatCloseListener;
import wh.ChatLoadCallback;
import wh.NoOpClickListener;
import wh.VideoCallClickListener;

public final class ActivitySantaChat extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Set only after every one of the seven child views looked up in onCreate exists, so code
     * running after setContentView can read it without a null check.
     */
    public ActivitySantaChatBinding binding;
    public ChatAdapter chatAdapter;
    /**
     * Whether this list has entries decides if onCreate asks the server for the chat at all.
     */
    public final ArrayList chatMessages = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();
    public ChatHelper chatHelper;
    public AlertDialog confirmDialog;
    public static final int initialIndex = 0;
    /**
     * The only permission checked before the video call screen is opened.
     */
    public final String[] cameraPermissions = {Manifest.permission.CAMERA};

    /**
     * EasyPermissions calls this method again by itself once every permission for request code 123
     * is granted. A single call therefore either opens ActivityVideoCall at once or shows the
     * rationale and system prompt, and the call screen opens later on success.
     */
    @AfterPermissionGranted(123)
    private final void askPermissions() {
        if (EasyPermissions.hasPermissions(this, cameraPermissions)) {
            Intent intent = new Intent(this, ActivityVideoCall.class);
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "Camera permission required for Santa Video Call Experience", 123, cameraPermissions);
        }
    }

    /**
     * Static entry point that takes the activity explicitly and runs the permission flow on it. A
     * null activity fails the Kotlin null check with an exception before anything else happens.
     */
    public static void startVideoCall(ActivitySantaChat activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.askPermissions();
    }

    @Override
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
    }

    /**
     * A plain denial does nothing, so the next tap asks again. Once Android will no longer show
     * the prompt ("don't ask again"), the settings dialog is the only way left to grant the
     * camera.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List perms) {
    }

    /**
     * Returning from the screen opened by AppSettingsDialog arrives with its default request code.
     * Rerunning askPermissions then either starts the call, if the user enabled the camera, or
     * asks once more.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            askPermissions();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        View rootView = getLayoutInflater().inflate(R.layout.activity_santachat, null, false);
        // i always holds the id of the view being looked up, so the exception at the end names the
        // first view the layout lacks.
        int i = R.id.btn_audio;
        ImageView audioButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_audio);
        if (audioButton != null) {
            i = R.id.btn_video;
            ImageView videoButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_video);
            if (videoButton != null) {
                i = R.id.rec;
                RecyclerView rec = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rec);
                if (rec != null) {
                    i = R.id.recycleQuestions;
                    RecyclerView recycleQuestions = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycleQuestions);
                    if (recycleQuestions != null) {
                        i = R.id.txt_santa;
                        MaterialTextView txtSanta = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txt_santa);
                        if (txtSanta != null) {
                            i = R.id.txtStatus;
                            MaterialTextView txtStatus = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtStatus);
                            if (txtStatus != null) {
                                i = R.id.view1;
                                View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
                                if (view1 != null) {
                                    // The root is cast to LinearLayout, so the layout's top
                                    // element must be one.
                                    this.binding = new ActivitySantaChatBinding((LinearLayout) rootView, audioButton, videoButton, rec, recycleQuestions, txtSanta, txtStatus, view1);
                                    setContentView(rootView);


                                    // The request runs only while no messages are held. The reply
                                    // arrives asynchronously, after onCreate has returned.
                                    if (this.chatMessages.isEmpty()) {

                                        String chatUrl = FirebaseRemoteConfig.getInstance().getString("chatURL");

                                        // The last path segment is the endpoint, the rest is the base URL
                                        String endpoint = chatUrl.substring(chatUrl.lastIndexOf("/") + 1);
                                        // For a value ending in "/v1/chat", the endpoint is "chat"
                                        // and the base keeps its trailing slash ("…/v1/").
                                        // Retrofit rejects a base URL without that slash.
                                        String baseUrl = chatUrl.replace(endpoint, "");

                                        Retrofit.Builder builder = new Retrofit.Builder();
                                        builder.baseUrl(baseUrl);
                                        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                                        // The endpoint string is passed to getChat as an argument,
                                        // so one base URL serves whatever last segment Remote
                                        // Config supplies.
                                        builder.build().create(ApiInterface.class).getChat(endpoint).enqueue(new ChatLoadCallback(this));

                                    }





                                    // Enabled from the start, so every back press comes here
                                    // instead of closing the activity.
                                    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
                                        @Override
                                        public void handleOnBackPressed() {
                                            ActivitySantaChat activitySantaChat = ActivitySantaChat.this;

                                            Dialog dialog = activitySantaChat.confirmDialog;
                                            // A dialog that is still on screen is kept. Repeated
                                            // back presses while it shows therefore do not stack
                                            // new dialogs, and a dismissed one is replaced by a
                                            // fresh instance.
                                            if (dialog == null || !dialog.isShowing()) {
                                                dialog = null;
                                            }
                                            if (dialog == null) {
                                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activitySantaChat);
                                                dialogBuilder.setTitle("Confirm");
                                                dialogBuilder.setMessage("Are you sure want to close Santa Chat now?");
                                                // Only the "Yes" listener receives the activity.
                                                // "No" just lets the dialog close.
                                                dialogBuilder.setPositiveButton("Yes", new ChatCloseListener(activitySantaChat));
                                                dialogBuilder.setNegativeButton("No", new NoOpClickListener());
                                                activitySantaChat.confirmDialog = dialogBuilder.create();
                                                activitySantaChat.confirmDialog.show();
                                            }
                                        }
                                    };
                                    getOnBackPressedDispatcher().addCallback(backPressedCallback);


                                    binding.audioButton.setOnClickListener(new VideoCallClickListener(this));

                                    binding.videoButton.setOnClickListener(new AudioClickListener(this));






                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the nested lookups returned null. The message names that view's
        // resource, for example the btn_video entry when the audio button exists but the video one
        // does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied, and
        // also reinvokes askPermissions when code 123 is fully granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
