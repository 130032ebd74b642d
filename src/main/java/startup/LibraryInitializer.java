package startup;

import android.app.Application;
import android.content.Context;

import com.urbanairship.UAirship;

/**
 * Starts the push library, which the notification and tag code reach through UAirship.shared().
 */
public class LibraryInitializer {

    public static void init(Context context) {
        UAirship.takeOff((Application) context.getApplicationContext());
    }
}
