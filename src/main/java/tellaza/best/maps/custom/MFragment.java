package tellaza.best.maps.custom;

import androidx.annotation.NonNull;

/**
 * Full-list tab. Shows every mod of editorial.json, bound as the favourites tab binds them; the
 * heart only shows whether a mod is a favourite, so no item is dropped from this list.
 */
public class MFragment extends FFragment {

    @Override
    FavoriteModsAdpater createAdapter() {
        return new FavoriteModsAdpater(getContext(), readModes()) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The adapter sets only the liked heart, so a recycled item starts unliked.
                holder.likeIcon.setImageResource(R.drawable.ic_bg_ul);
                super.onBindViewHolder(holder, position);
                holder.likeIcon.setOnClickListener(null);
                holder.likeIcon.setClickable(false);
            }
        };
    }
}
