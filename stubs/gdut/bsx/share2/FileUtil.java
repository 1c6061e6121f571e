// Stand-in for Share2's FileUtil: a content Uri for a file from androidx FileProvider (authority "<packageName>.fileprovider").
package gdut.bsx.share2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {
    /** The content type does not change the Uri here; FileProvider serves any file under its declared paths. */
    public static Uri getFileUri(Context context, String shareContentType, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
