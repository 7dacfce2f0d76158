package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every screen of the app.
 */
public class AppContext extends AppCompatActivity {
}
