package tellaza.best.maps.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Full-list tab. Shows every mod of editorial.json, bound as the favourites tab binds them; the
 * heart only shows whether a mod is a favourite, so no item is dropped from this list.
 */
public class MFragment extends FFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_f, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recylcer_favorite_mods);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        recyclerView.setAdapter(new FavoriteModsAdpater(getContext(), readModes()) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The adapter sets only the liked heart, so a recycled item starts unliked.
                holder.likeIcon.setImageResource(R.drawable.ic_bg_ul);
                super.onBindViewHolder(holder, position);
                holder.likeIcon.setOnClickListener(null);
                holder.likeIcon.setClickable(false);
            }
        });
        return view;
    }
}
