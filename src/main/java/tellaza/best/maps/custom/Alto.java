/*
 * Hosts two tab buttons that switch the frgmCont container between MFragment, which lists every
 * mod, and FFragment, which lists favourites. The showFavorites flag is the only tab state: click
 * handlers set it and call updateSelection, which highlights one button and commits a fresh
 * fragment. Because each call builds a new fragment, the favourites tab re-reads DBH every time it
 * is shown. Results from Frame are forwarded to the attached fragments, and then the current tab
 * is rebuilt.
 */
package tellaza.best.maps.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class Alto extends AppCompatActivity {
    /**
     * False selects the all tab, so the first updateSelection in onCreate shows MFragment.
     */
    boolean showFavorites = false;
    Button allButton;

    Button favButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h);

        allButton =  findViewById(R.id.btn_all);
        favButton =  findViewById(R.id.btn_fav);

        updateSelection();

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFavorites = false;
                updateSelection();
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFavorites = true;
                updateSelection();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();

        // Passes Frame's result to each attached fragment, then rebuilds the current tab so
        // favourites changed in Frame show up.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
            updateSelection();
        }
    }

    private void updateSelection(){

        // The two checks exclude each other, so each call highlights exactly one button and runs
        // exactly one replace.
        if (!showFavorites) {
            allButton.setBackgroundResource(R.drawable.ic_bg_select);
            favButton.setBackgroundResource(R.drawable.ic_bg_unselect);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frgmCont, new MFragment());
            transaction.commit();
        }


        if(showFavorites){
            allButton.setBackgroundResource(R.drawable.ic_bg_unselect);
            favButton.setBackgroundResource(R.drawable.ic_bg_select);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frgmCont, new FFragment());
            transaction.commit();
        }
    }
}
