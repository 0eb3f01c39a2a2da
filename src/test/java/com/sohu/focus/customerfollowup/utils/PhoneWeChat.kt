/*
 * Fakes an installed WeChat under Robolectric so that the WeChat SDK in the app finds both the
 * package and its provider. install registers the package with the shadow package manager and
 * attaches Provider at the SDK's authority. From then on, each mini-program launch query the SDK
 * sends is recorded into miniPrograms, which tests read afterwards. Call install before the code
 * that opens a mini program, since it empties the list.
 */
package com.sohu.focus.customerfollowup.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * WeChat on the test's phone, as the WeChat SDK finds it: the package com.tencent.mm, signed with the
 * certificate the SDK checks and telling its open-SDK level in its meta-data, and its provider, which
 * takes the SDK's requests to open a mini program ([miniPrograms]: appId, userName, path, type, extData).
 */
object PhoneWeChat {
    private const val PACKAGE = "com.tencent.mm"

    /** WeChat's signing certificate, as the SDK (WXApiImplComm.validateAppSignature) compares it. */
    private const val CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302" +
        "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355" +
        "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564" +
        "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f" +
        "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17" +
        "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f" +
        "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f" +
        "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047" +
        "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504" +
        "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13" +
        "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859" +
        "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355" +
        "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c" +
        "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad" +
        "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e" +
        "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"

    /**
     * Each entry holds the selection arguments of one launch request, in the order the SDK passed
     * them. A request with null arguments adds an empty entry.
     */
    val miniPrograms = mutableListOf<List<String?>>()

    fun install() {
        // Clearing first means the list holds only the requests made after this install.
        miniPrograms.clear()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            // Signature(String) reads the hex text as the signature bytes, which the installed
            // package then reports to callers of the package manager.
            signatures = arrayOf(Signature(CERTIFICATE))
            applicationInfo = ApplicationInfo().apply {
                packageName = PACKAGE
                // Meta-data lives on ApplicationInfo, not PackageInfo, so the level has to be put
                // there for a reader of the application's meta-data to find it.
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000) }
            }
        })
        // This creates a Provider and registers it under the authority, so content-resolver
        // queries to that authority reach it.
        Robolectric.setupContentProvider(Provider::class.java, "com.tencent.mm.sdk.comm.provider")
    }

    class Provider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
            // Only queries whose last path segment is launchWXMiniprogram are recorded. Every
            // query, recorded or not, returns no cursor.
            if (uri.lastPathSegment == "launchWXMiniprogram") miniPrograms += selectionArgs.orEmpty().toList()
            return null
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }
}
