/*
 * Binds ModeMinecraft entries to cards that show an image, name, description and a like icon.
 * Tapping a card opens Frame for that mod. Tapping the like icon deletes the name from DBH and
 * removes the card. The list is the one FFragment built, kept by reference, so removals change
 * that list as well.
 */
package tellaza.best.maps.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FavoriteModsAdpater extends RecyclerView.Adapter<FavoriteModsAdpater.ViewHolder> {

    private List<ModeMinecraft> modes;
    private DBH dbHelper;
    private Context context;

    public FavoriteModsAdpater(Context mContext, List<ModeMinecraft> mModes){
        modes = mModes;
        context = mContext;
        dbHelper = new DBH(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xxcv, parent, false);
        return new FavoriteModsAdpater.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ModeMinecraft mode = modes.get(position);
        AssetManager assetManager = context.getAssets();
        // Images come from the bamboo asset folder; if the file cannot be opened, the view keeps
        // whatever bitmap it already had.
        try (InputStream inputStream = assetManager.open("bamboo/" + mode.getImage())) {

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            holder.modeImage.setImageBitmap(bitmap);
        } catch (IOException e) {
        }

        // The like icon is set only when the name is stored; otherwise the icon keeps its previous
        // image.
        if (dbHelper.hasMod(mode.getName())) {
            holder.likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like));
        }

        holder.nameText.setText(mode.getName());
        holder.descriptionText.setText(mode.getDescription());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.setClickable(false);
                Intent intent = new Intent(context, Frame.class);
                // Frame reads the mod back under this key with getSerializableExtra. The context
                // must be an Activity for the cast, and request code 4321 sends the result to that
                // activity's onActivityResult.
                intent.putExtra("afas", mode);
                ((Activity)context).startActivityForResult(intent, 4321);
            }
        });

        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Deletes every DBH row with this name, drops the card at the bound position
                    // and redraws the whole list.
                    dbHelper.deleteMod(mode.getName());

                    modes.remove(position);
                    notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return  modes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView modeImage;
        ImageView likeIcon;
        TextView nameText;
        TextView descriptionText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            modeImage = itemView.findViewById(R.id.r_image_mode);
            likeIcon = itemView.findViewById(R.id.r_like_mode);
            nameText = itemView.findViewById(R.id.r_name_mode);
            descriptionText = itemView.findViewById(R.id.r_des_mode);
        }
    }
}
