/*
 * Tests the profile edit screen in PopActivity against the server StubServerRule starts. open()
 * signs the seed user in and gives its server row an email and a region. It then waits until the
 * mobile field shows the number, which means the form has loaded. Each test changes the region
 * wheel, birthday picker, name or avatar, taps the bar's right button, waits for the activity to
 * finish and reads the user's server row back. The avatar tests register a small JPEG with the
 * content resolver at a fixed file URI, so that reading that URI yields it.
 */
package com.lanlevel.app.fragment.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.WheelView;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.table.UserTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class UserEditInfoFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by open() and used after the save to read the same user's server row.
     */
    private String token;

    private PopActivity open() throws Exception {
        token = server.login("13800000000", "123456");
        // The server row is changed before the screen loads, so the form starts with this region;
        // the avatar test later expects city and area to survive.
        server.user(token).put("email", "reader@example.com").put("province", "江苏省").put("city", "南京市").put("area", "建邺区");
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(token);
        UserController.getInstance().setUserTable(new UserTable(server.user(token)));
        PopActivity.gCurrentFragment = UserEditInfoFragment.newInstance();
        PopActivity activity = Robolectric.buildActivity(PopActivity.class).setup().get();
        TextView mobile = activity.findViewById(R.id.user_mobile);
        // The mobile field is filled only once the load has landed; the assertions that follow
        // depend on that.
        StubServerRule.waitFor(() -> "13800000000".equals(mobile.getText().toString()));
        return activity;
    }

    /** The form is filled from the server; region wheel, birthday picker and name are saved with the bar's right button. */
    @Test
    public void editedProfileIsSavedFromTheRightButton() throws Exception {
        PopActivity activity = open();
        // The expected name is the seed row's, since open() does not set a username.
        assertEquals("示例读者", ((EditText) activity.findViewById(R.id.username)).getText().toString());
        assertEquals(activity.getString(R.string.save), ((TextView) activity.findViewById(R.id.pop_right)).getText().toString());

        activity.findViewById(R.id.user_region).performClick();
        Dialog region = ShadowDialog.getLatestDialog();
        ((WheelView) region.findViewById(R.id.wheelcity_country)).setCurrentItem(0);
        region.findViewById(R.id.views_alert_positive).performClick();
        assertTrue(((EditText) activity.findViewById(R.id.user_region)).getText().toString().startsWith("北京市"));

        activity.findViewById(R.id.birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so (2001, 2, 5) is 5 March 2001 and shows as "2001/3/5". The
        // idle runs work the click posted before the field is read.
        date.updateDate(2001, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2001/3/5", ((EditText) activity.findViewById(R.id.birthday)).getText().toString());
        ((EditText) activity.findViewById(R.id.username)).setText("新名字");

        // The right button saves; success finishes the activity, so finishing marks the saved row
        // as ready to read.
        activity.findViewById(R.id.pop_right).performClick();
        StubServerRule.waitFor(activity::isFinishing);
        JSONObject user = server.user(token);
        assertEquals("新名字", user.getString("username"));
        // Only the first part of the region text is checked, as the province.
        assertEquals("北京市", user.getString("province"));
        assertEquals("2001/3/5", user.getString("birthday"));
    }

    /** A cropped picture is sent as base64 after the profile save; the region, confirmed unchanged, is kept. */
    @Test
    public void pickedAvatarIsUploadedWithTheSave() throws Exception {
        PopActivity activity = open();
        activity.findViewById(R.id.user_avatar).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed to JPEG at quality 90 gives a small valid image for the upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.fromFile(new File("/mnt/sdcard/tupian_out.jpg")),
                new ByteArrayInputStream(jpeg.toByteArray()));
        // Delivers the result straight to the first fragment, with request code 3, RESULT_OK and
        // no Intent. The picture registered above is then what the save uploads.
        activity.getSupportFragmentManager().getFragments().get(0).onActivityResult(3, Activity.RESULT_OK, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The region dialog is confirmed without moving the wheel, and the test expects city and
        // area from open() to stay.
        activity.findViewById(R.id.user_region).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_alert_positive).performClick();

        activity.findViewById(R.id.pop_right).performClick();
        StubServerRule.waitFor(activity::isFinishing);
        JSONObject user = server.user(token);
        // An img value containing /upload/ shows the server stored the uploaded picture.
        assertTrue(user.getString("img").contains("/upload/"));
        assertEquals("南京市", user.getString("city"));
        assertEquals("建邺区", user.getString("area"));
    }

    /** The camera entry shoots into the code's own file through the FileProvider, crops it, and the save uploads it. */
    @Test
    public void cameraAvatarIsCroppedAndUploaded() throws Exception {
        PopActivity activity = open();
        // Granting these up front keeps a permission request from standing between the tap and the
        // capture intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.user_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.came).performClick();
        // Runs posted work so the capture intent has been started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        // Handing the capture result back must start the crop intent that is read next.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The picture must be registered before the crop result arrives, since delivering that
        // result is what the save's upload follows.
        shadowOf(activity.getContentResolver()).registerInputStream(Uri.fromFile(new File("/mnt/sdcard/tupian_out.jpg")),
                new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        activity.findViewById(R.id.pop_right).performClick();
        StubServerRule.waitFor(activity::isFinishing);
        assertTrue(server.user(token).getString("img").contains("/upload/"));
    }
}
