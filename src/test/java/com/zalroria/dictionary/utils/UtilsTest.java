/*
 * Robolectric unit tests that check four helpers against an emulated application: a
 * shared-preference store, a runtime-permission helper, a bitmap downscaler and a pinyin
 * converter. The preference and permission tests depend on call order, because later assertions
 * check state left behind by earlier calls in the same test.
 */
package com.zalroria.dictionary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void spUtilsSavesReadsEvictsAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.saveSp(context, SPUtils.SP_CITY, "北京");
        SPUtils.saveSpBoolean(context, SPUtils.SP_WELCOME, true);
        SPUtils.saveSpInt(context, SPUtils.UNREAD, 3);
        assertEquals("北京", SPUtils.getSp(context, SPUtils.SP_CITY));
        assertTrue(SPUtils.getSpBoolean(context, SPUtils.SP_WELCOME, false));
        assertEquals(3, SPUtils.getSpInt(context, SPUtils.UNREAD, 0));
        // A key that was never saved is expected to read back as an empty string, not null.
        assertEquals("", SPUtils.getSp(context, SPUtils.SP_ADDRESS));

        SPUtils.evict(context, SPUtils.SP_CITY);
        assertEquals("", SPUtils.getSp(context, SPUtils.SP_CITY));
        // Evicting one key must leave the other keys untouched, so UNREAD still reads 3.
        assertEquals(3, SPUtils.getSpInt(context, SPUtils.UNREAD, 0));

        assertTrue(SPUtils.clearSp(context));
        assertEquals("", SPUtils.getSp(context, SPUtils.SP_CITY));
        // After clearing, the int read falls back to the supplied default of 0.
        assertEquals(0, SPUtils.getSpInt(context, SPUtils.UNREAD, 0));
    }

    @Test
    public void permissionHelperAsksForTheDeniedOnesAndReportsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // CAMERA is granted up front, so the first request should report success at once and
        // record no permission request on the activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> reports = new ArrayList<>();
        // The list is mutable and the callback builds a fresh array from it on each call, so
        // adding to it later changes what the next request asks for.
        List<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA));
        PermissionHelper helper = new PermissionHelper(activity, new PermissionInterface() {
            @Override
            public String[] getPermissions() {
                return permissions.toArray(new String[0]);
            }

            @Override
            public void requestPermissionsSuccess() {
                reports.add("success");
            }

            @Override
            public void requestPermissionsFail() {
                reports.add("fail");
            }

            @Override
            public int getPermissionsRequestCode() {
                return 7;
            }
        });
        helper.requestPermissions();
        assertEquals(Arrays.asList("success"), reports);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // READ_CONTACTS is not granted, so the next request is expected to ask only for that one,
        // using request code 7 from the callback.
        permissions.add(Manifest.permission.READ_CONTACTS);
        helper.requestPermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        assertEquals(7, request.requestCode);

        // A result whose code matches 7 is expected to return true and report fail when the
        // permission is denied; the next line expects success when it is granted.
        assertTrue(helper.requestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}));
        assertTrue(helper.requestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED}));
        // Code 8 does not match, so the call returns false and adds no report, leaving the list as
        // success, fail, success.
        assertFalse(helper.requestPermissionsResult(8, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(Arrays.asList("success", "fail", "success"), reports);
    }

    @Test
    public void bitmapCompressDecodesAtAbout100PxHigh() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tall.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The source is 200 by 400; the expected 50 by 100 result is a quarter of each side,
            // keeping the 1:2 shape.
            Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap bitmap = BitmapCompressUtil.getBitmapCompress(file.getPath());
        assertEquals(100, bitmap.getHeight());
        assertEquals(50, bitmap.getWidth());
    }

    @Test
    public void pinyinHasToneMarksLikeTheDictionary() {
        ChangeToPinYinJP pinYin = new ChangeToPinYinJP();
        assertEquals("hǎo", pinYin.changeToMarkPinYin("好"));
        assertEquals("lǜ", pinYin.changeToMarkPinYin("绿"));
        // The Latin letter is expected to pass through unchanged after the converted character.
        assertEquals("zhōngA", pinYin.changeToMarkPinYin("中A"));
    }
}
