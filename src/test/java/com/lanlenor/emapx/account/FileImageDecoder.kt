package com.lanlenor.emapx.account

import android.graphics.ImageDecoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayInputStream
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream

/**
 * Host part: Robolectric's ImageDecoder decodes streams but not SDK 35's file descriptors, which ImageView.setImageURI
 * uses for the cropped picture's file; this reads the file and decodes it as a stream, as a device decodes the file.
 */
@Implements(ImageDecoder::class, isInAndroidSdk = false)
class FileImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ReflectionHelpers.callStaticMethod(ImageDecoder::class.java, "nCreate",
                ClassParameter.from(InputStream::class.java, ByteArrayInputStream(FileInputStream(fd).readBytes())),
                ClassParameter.from(ByteArray::class.java, ByteArray(16384)),
                ClassParameter.from(Boolean::class.javaPrimitiveType, preferAnimation),
                ClassParameter.from(ImageDecoder.Source::class.java, source))
    }
}
