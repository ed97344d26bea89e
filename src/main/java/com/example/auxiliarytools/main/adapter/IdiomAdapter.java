/*
 * Binds IdiomItemBean cells to item_idiom, setting the background of the inner content from the
 * error flag and orientation and the outer root from whether the cell matches the selected item.
 * setSelectIdiom stores the selection and redraws every row, so convert re-evaluates the highlight
 * for each cell.
 */
package com.example.auxiliarytools.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.auxiliarytools.R;
import com.example.auxiliarytools.main.bean.IdiomItemBean;

public class IdiomAdapter extends BaseQuickAdapter<IdiomItemBean,BaseViewHolder> {

    /**
     * Matched by equal id and equal title, not by object identity.
     */
    private IdiomItemBean selectIdiom;


    public IdiomAdapter(){
        super(R.layout.item_idiom);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdiomItemBean item) {
        int selectColor = R.color.translate;
        if (selectIdiom != null)
            if (item.getId() == selectIdiom.getId()&&item.getTitle().equals(selectIdiom.getTitle()))
                selectColor = R.drawable.sp_red_corner_5;

        // Cells with a negative id stay transparent. Error takes priority over orientation, and an
        // orientation other than 0 or 1 stays transparent. Example: id 3, no error, orientation 0
        // gives sp_a5d5c3_corner_5.
        int color = R.color.translate;
        if (item.isError() && item.getId()>=0) {
            color = R.drawable.sp_solid_red_corner_5;
        } else {
            if (item.getOrientation() == 1 && item.getId()>=0)
                color = R.drawable.sp_white_corner_5;
            else if (item.getOrientation() == 0 && item.getId()>=0)
                color = R.drawable.sp_a5d5c3_corner_5;
        }
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle())
                .setBackgroundResource(R.id.ll_content, color)
                .setBackgroundResource(R.id.rl_root, selectColor);
    }

    public void setSelectIdiom(IdiomItemBean selectIdiom) {
        this.selectIdiom = selectIdiom;
        notifyDataSetChanged();
    }

    public IdiomItemBean getSelectIdiom() {
        return selectIdiom;
    }
}
