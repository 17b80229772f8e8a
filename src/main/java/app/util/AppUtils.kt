/*
 * Top-level helpers used independently: a cached instant-app check, NavController lookup, gender
 * and profile mapping, directory, write and delete file helpers, API-guarded tracing, and a
 * permission check that also consults the app op. The only shared state is appContext and
 * instantAppResult, which isInstantApp2 fills and clears together. beginTrace and endTrace must be
 * paired on the same thread.
 */
package app.util

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.Trace
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import compat.AppOpsCompat
import gender.Gender
import gender.GenderCode
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.HashSet
import platform.InstantAppChecker
import profile.PlayerProfile
import sdk.SdkInfo
import sdk.TraceFlags
import sdk.UserProfile
import tracing.TraceLog

/** Throws if expression is "false". */
fun checkArgument(expression: Boolean, message: String) {
  if (!expression) throw IllegalArgumentException(message)
}

/**
 * Recomputes when the cached context is missing or differs from this application context;
 * otherwise returns the cached answer. Without platform support, the result is true only if the
 * instant-apps runtime class loads.
 */
@Synchronized
fun Context.isInstantApp2(): Boolean {
  if(appContext == null || appContext != this.applicationContext) {
    instantAppResult = null
    appContext = null
  }
  if (instantAppResult == null) {
    if (InstantAppChecker.isSupported()) {
      instantAppResult = this.applicationContext.packageManager.isInstantApp
    } else {
      try {
        classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
        instantAppResult = java.lang.Boolean.TRUE
      } catch (ignore: ClassNotFoundException) {
        instantAppResult = java.lang.Boolean.FALSE
      }
    }
    appContext = applicationContext
  }
  return instantAppResult!!
}

/**
 * Written only by isInstantApp2; records which application context the cached result belongs to.
 */
var appContext: Context? = null
var instantAppResult: Boolean? = null

/**
 * Returns the first NavHostFragment found up the parent chain, either the fragment itself or its
 * primary navigation child, then tries this fragment's view, then a dialog's decor view; throws
 * IllegalStateException otherwise.
 */
fun Fragment.findNavController2(): NavController {
  var current: Fragment? = this
  while (current != null) {
    if (current is NavHostFragment) {
      return current.navController
    }
    val p = current.childFragmentManager.primaryNavigationFragment
    if (p is NavHostFragment) {
      return p.navController
    }
    current = current.parentFragment
  }
  val view = view
  if (view != null) {
    return Navigation.findNavController(view)
  }
  var activity = if (this is DialogFragment) {
    dialog?.window?.decorView
  } else null
  if (activity == null) {
    throw IllegalStateException("Fragment $this does not have a NavController set")
  }
  return Navigation.findNavController(activity)
}

/**
 * Maps by enum position, not name: ordinal 0 gives 1, 1 gives 3, 2 gives 2, and any later one
 * gives 0.
 */
fun GenderCode.genderToCode(): Int {
  return when (ordinal) {
    0 -> 1
    1 -> 3
    2 -> 2
    else -> 0
  }
}

/**
 * Tags are copied into a new HashSet; gender 1 becomes MALE, 2 FEMALE, anything else UNKNOWN.
 */
fun UserProfile.toPlayerProfile(enabled: Boolean): PlayerProfile {
  val tags = tags
  val tagSet = if (tags != null) HashSet(tags) else null
  val playerGender = when (gender) {
    1 -> Gender.MALE
    2 -> Gender.FEMALE
    else -> Gender.UNKNOWN
  }
  return PlayerProfile(Date(birthDateMillis), playerGender, tagSet, enabled, extras)
}

/**
 * Null when name or version is null or empty; otherwise ensures baseDir/name exists and returns
 * baseDir/name/version without creating that entry.
 */
fun getChildFile(name: String?, version: String?, baseDir: File): File? = when {
  name.isNullOrEmpty() || version.isNullOrEmpty() -> null
  else -> File(getOrCreateDir(name, baseDir), version)
}

fun getOrCreateDir(name: String?, baseDir: File): File? = when {
  name.isNullOrEmpty() -> null
  else -> File(baseDir, name).ensureDir2(emptyDirIfExist = false)
}

/**
 * With emptyDirIfExist true, a plain file at this path is deleted first so a directory can replace
 * it.
 */
fun File.ensureDir2(emptyDirIfExist: Boolean): File = apply {
  if (emptyDirIfExist && exists() && !this.isDirectory) {
    delete()
  }
  if (!exists()) {
    mkdirs()
  }
}

/**
 * False if opening or writing throws IOException; close runs in finally and its errors are
 * ignored.
 */
fun File.writeBytes(data: ByteArray): Boolean = try {
  val stream = FileOutputStream(this)
  try {
    stream.write(data)
    stream.flush()
  } catch (exp: IOException) {
    return false
  } finally {
    try {
      stream.close()
    } catch (ignore: IOException) {
    }
  }
  true
} catch (exp: IOException) {
  false
}

/**
 * A missing path counts as deleted; a failing child does not stop the others, and delete() on this
 * path runs before success is checked.
 */
fun File.deleteRecursively(): Boolean {
  if (!exists()) {
    return true
  }
  var success = true
  listFiles()?.forEach {
    if (it == null || !it.deleteRecursively()) {
      success = false
    }
  }
  return delete() && success
}

fun beginTrace(subTag: String) {
  if (SdkInfo.sdkInt >= 18) {
    Trace.beginSection(subTag)
  }
}

@TargetApi(18)
fun endTrace() {
  if (SdkInfo.sdkInt >= 18) {
    Trace.endSection()
  }
}

fun traceIfEnabled(message: String) {
  if (TraceFlags.traceEnabled.read() as Boolean) {
    TraceLog.trace(message)
  }
}

/**
 * Checks the permission and its app op for this process.
 * Returns [PackageManager.PERMISSION_GRANTED], [PackageManager.PERMISSION_DENIED],
 * or -2 when the permission is granted but its app op is not allowed.
 */
fun checkAppOpPermission(context: Context, permission: String): Int {
  val myPid = Process.myPid()
  val myUid = Process.myUid()
  var packageName: String? = context.packageName
  if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
    return PackageManager.PERMISSION_DENIED
  }
  val sdkInt = Build.VERSION.SDK_INT
  // permissionToOp exists from API 23; with no op for this permission, the permission check alone
  // decides.
  val op = if (sdkInt >= 23) AppOpsManager.permissionToOp(permission) else null
  if (op == null) {
    return PackageManager.PERMISSION_GRANTED
  }
  if (packageName == null) {
    val packagesForUid = context.packageManager.getPackagesForUid(myUid)
    if (packagesForUid == null || packagesForUid.isEmpty()) {
      return PackageManager.PERMISSION_DENIED
    }
    packageName = packagesForUid[0]
  }
  val givenToCallingUid =
    Process.myUid() == myUid && context.packageName == packageName
  val result: Int
  if (givenToCallingUid) {
    // On API 29 and later the op is checked for the calling uid and, only if that is allowed,
    // again for this uid with the calling package.
    if (sdkInt >= 29) {
      val manager = AppOpsCompat.Api29.getAppOpsManager(context)
      var opResult = AppOpsCompat.Api29.checkOp(
        manager, op, Binder.getCallingUid(), packageName
      )
      if (opResult == AppOpsManager.MODE_ALLOWED) {
        opResult = AppOpsCompat.Api29.checkOp(
          manager,
          op,
          myUid,
          AppOpsCompat.Api29.getCallingPackage(context))
      }
      result = opResult
    } else {
      result = AppOpsCompat.checkOpCompat(context, op, packageName)
    }
  } else {
    result = AppOpsCompat.checkOpCompat(context, op, packageName)
  }
  // Any mode other than MODE_ALLOWED, such as ignored, yields -2.
  if (result == AppOpsManager.MODE_ALLOWED) {
    return PackageManager.PERMISSION_GRANTED
  }
  // Permission granted, but the app op is not allowed
  return -2
}
