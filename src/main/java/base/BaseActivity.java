/*
 * Empty common base for AppCompat screens; it adds no behaviour.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
