/*
 * Shows the favourite mods in a two-column grid. createAdapter loads every entry from the
 * editorial.json asset through readModes and readEditorialJson. It keeps only the entries whose
 * name DBH stores and hands them to FavoriteModsAdpater. The modes field is filled by readModes
 * and read by createAdapter, so readModes must run first.
 */
package tellaza.best.maps.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FFragment extends Fragment {
    private FavoriteModsAdpater modeAdapter;
    private DBH dbHelper;
    private List<ModeMinecraft> modes = new ArrayList<>();
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_f,container,false);
        recyclerView = view.findViewById(R.id.recylcer_favorite_mods);
        recyclerView.setHasFixedSize(true);
        // Two columns per row; setHasFixedSize tells the RecyclerView that changes to the
        // adapter's contents do not change its size.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        modeAdapter = createAdapter();
        recyclerView.setAdapter(modeAdapter);

        return view;
    }

    /**
     * The favourites tab's adapter: only the mods whose names DBH holds. MFragment shows them all.
     */
    FavoriteModsAdpater createAdapter() {
        readModes();

        dbHelper = new DBH(getContext());
        // Raw list of stored names, possibly with repeats; contains only asks whether a name is
        // present, so duplicate rows in DBH do not duplicate cards.
        ArrayList mids = dbHelper.getMods();
        List<ModeMinecraft> ffList = new ArrayList<>();
        for (ModeMinecraft mode : modes) {
            // Matching is by name (getName), the same value Frame stores in DBH. If a mod's name
            // changes in the asset, it drops out of favourites.
            if (mids.contains(mode.getName())) {
                ffList.add(mode);
            }
        }

        return new FavoriteModsAdpater(getContext(), ffList);
    }

    /**
     * Reads every mod of editorial.json into modes. The favourites tab filters them; MFragment
     * shows them all.
     */
    List<ModeMinecraft> readModes() {
        String json = readEditorialJson();

        // A JSONException at any entry stops the loop; entries added before it stay in modes and
        // are returned.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The top-level object holds one object per mod under this key. The four string fields
            // read below go to the ModeMinecraft constructor in the order typeDesc, image, name,
            // file.
            JSONObject modsObject = jsonObject.getJSONObject("-8-vit_list");
            Iterator<String> keys = modsObject.keys();
            // Loop through the mods and add them to the list
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject modObject = modsObject.getJSONObject(key);
                String typeDesc = modObject.getString("-8-vitd4");
                String file = modObject.getString("-8-vitf2");
                String name = modObject.getString("-8-vitt3");
                String image = modObject.getString("-8-viti1");
                ModeMinecraft mode = new ModeMinecraft(typeDesc, image, name, file);
                modes.add(mode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modes;
    }

    public String readEditorialJson() {
        String json = null;
        try {
            // getContext needs the fragment to be attached, which holds here because the call
            // chain starts in onCreateView.
            InputStream inputStream = getContext().getAssets().open("editorial.json");
            // Sizes the buffer by available() and fills it with a single read before decoding the
            // bytes as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            // On a read failure the caller gets null instead of text.
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
