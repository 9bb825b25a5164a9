package com.velvovex.cleaner.data.largefile.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.core.content.FileProvider
import com.velvovex.cleaner.StringDecryptor
import java.io.File

open class BaseLargeFile : Parcelable {
  var path: String = ""
  var category: Int = 4
  var displayName: String = ""
  private var mimeType: String = ""
  var extension: String = ""
  var size: Long = 0
  var modifiedTime: Long = 0

  constructor()

  constructor(parcel: Parcel) : this() {
    path = parcel.readString()!!
    category = parcel.readInt()
    displayName = parcel.readString()!!
    size = parcel.readLong()
    modifiedTime = parcel.readLong()
    mimeType = parcel.readString()!!
    extension = parcel.readString()!!
  }

  private fun toUri(file: File, context: Context): Uri {
    val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      FileProvider.getUriForFile(
        context,
        context.packageName + StringDecryptor.decrypt(""),
        file
      )
    } else Uri.fromFile(file)
    return uri
  }

  fun deleteFile() {
    val file = File(path)
    if (file.exists() && file.isFile) {
      file.delete()
    }
  }

  fun openFile(context: Context) {
    mimeType = mimeTypes[extension] ?: StringDecryptor.decrypt("")
    val file = File(path)
    val cUri = toUri(file, context)
    val intent = Intent(StringDecryptor.decrypt(""))
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    Log.d(TAG, StringDecryptor.decrypt("") + mimeType + StringDecryptor.decrypt("") + cUri)
    intent.setDataAndType(cUri, mimeType)
    try {
      context.startActivity(intent)
    } catch (e: Exception) {
      Log.e(TAG, e.localizedMessage)
    }
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(path)
    parcel.writeInt(category)
    parcel.writeString(displayName)
    parcel.writeLong(size)
    parcel.writeLong(modifiedTime)
    parcel.writeString(mimeType)
    parcel.writeString(extension)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    private val TAG = BaseLargeFile::class.java.simpleName
    val levels = listOf(0, 1, 2, 3, 4)
    val mimeTypes = mapOf(
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("") to StringDecryptor.decrypt("")
    )
    @JvmField
    val CREATOR = object : Parcelable.Creator<BaseLargeFile> {
      override fun createFromParcel(parcel: Parcel): BaseLargeFile {
        return BaseLargeFile(parcel)
      }

      override fun newArray(size: Int): Array<BaseLargeFile?> {
        return arrayOfNulls(size)
      }
    }
  }
}
