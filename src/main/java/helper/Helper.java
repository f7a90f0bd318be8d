package helper;

import android.app.Activity;

/**
 * Hands the game's current activity to the code that needs a context.
 */
public class Helper
{
    private static Activity _context = null;

    public static Activity GetContext()
    {
        return _context;
    }

    static void SetContext(Activity context)
    {
        _context = context;
    }
}
