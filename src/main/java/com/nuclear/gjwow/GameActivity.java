/*
 * The game's start: the launcher activity, which shows the activity_game layout through its view
 * binding.
 */
package com.nuclear.gjwow;

import android.app.Activity;
import android.os.Bundle;

import com.evravio.gamelib.databinding.ActivityGameBinding;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityGameBinding.inflate(getLayoutInflater()).getRoot());
    }
}
