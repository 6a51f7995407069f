/*
 * Binds a list of ItemList to rows inflated from R.layout.item. Each row keeps a holder in its
 * tag, so recycled rows skip the view lookups. Only getCount and getView read the list. getItem
 * returns null and getItemId returns 0 for every position.
 */
package android.app.as.truyencoman.adapter;

import android.app.as.truyencoman.model.ItemList;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortatra.app.vankhan.R;

import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter extends BaseAdapter {
	private List<ItemList> listRow = new ArrayList<ItemList>();
	boolean checkImage = false;
	private Context context;
	int type, res;
	viewHolder holder;

	public SearchItemAdapter(Context context, List<ItemList> list, int type) {

		this.context = context;

		this.listRow = list;

		this.type = type;
		this.mDbAdapter = new DBAdapter(context);
	}
	
	private DBAdapter mDbAdapter;
	
	@Override
	public int getCount() {

		return listRow.size();

	}
	public class viewHolder {
		TextView name, chuong;
		ImageView image;

	}

	@Override
	public Object getItem(int position) {

		return null;

	}

	@Override
	public long getItemId(int position) {

		return 0;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and looked up; a recycled row brings its holder back through
		// getTag.
		if (convertView == null) {

			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item, null);
			holder = new viewHolder();
			holder.name = convertView
					.findViewById(R.id.txt_chuong);
			
			holder.chuong = convertView
					.findViewById(com.nortatra.anhsang.dlvt.p2.R.id.txt_chuong1);
			holder.image = convertView
					.findViewById(com.nortatra.anhsang.dlvt.p2.R.id.im_yeu_thich);

			convertView.setTag(holder);
		}

		else

			holder = (viewHolder) convertView.getTag();

		if (listRow.size() > 0) {
			final ItemList list = listRow.get(position);
			String name = list.getTitle();
			String chuong = list.getChuong();

			// A chuong that is null, empty or a single space hides the second line. Two spaces
			// still count as text and are shown.
			if (chuong == null || chuong.equals("") || chuong.equals(" ")) {
				holder.chuong.setVisibility(View.GONE);

			}

			else {
				// Set back to VISIBLE explicitly because a recycled row may still be GONE from an
				// earlier blank item.
				holder.chuong.setVisibility(View.VISIBLE);
				holder.chuong.setText(chuong);

			}
			holder.name.setText(name);

		}

		return convertView;
	}

	public Resources getResources() {
		return null;
	}

}
