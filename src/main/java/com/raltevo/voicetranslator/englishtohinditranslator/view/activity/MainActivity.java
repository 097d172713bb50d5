/*
 * Hosts every screen in R.id.container. It starts on SimpleTransFragment and, when launched by a
 * plain-text share, passes along the shared text. The History menu item swaps in HistoryFragment
 * on the back stack, so Back returns to the translate screen.
 */
package com.raltevo.voicetranslator.englishtohinditranslator.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevo.voicetranslator.englishtohinditranslator.R;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.HistoryFragment;
import com.raltevo.voicetranslator.englishtohinditranslator.view.fragment.main.SimpleTransFragment;

/**
 * The launcher: shows the translate screen, with the text shared into the app if any, and the
 * History screen from the action bar.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Null only on first creation. On recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Text is taken only for ACTION_SEND with type exactly "text/plain". A launcher start
            // (ACTION_MAIN) yields null, so the screen opens empty.
            String text = Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())
                    ? intent.getStringExtra(Intent.EXTRA_TEXT) : null;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SimpleTransFragment.getInstance(text))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_history) {
            // addToBackStack lets Back pop this replacement and bring back the translate screen.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HistoryFragment())
                    .addToBackStack(null)
                    .commit();
            // Returning true marks the item as handled. Any other item falls through to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
