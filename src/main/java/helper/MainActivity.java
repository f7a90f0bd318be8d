package helper;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's base activity: once created, it is the context that Helper hands out.
 */
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Helper.SetContext(this);
    }
}
