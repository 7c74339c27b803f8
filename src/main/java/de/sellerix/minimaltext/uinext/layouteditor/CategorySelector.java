/*
 * Horizontal strip of icon-and-label categories that snaps so the selected item's left edge sits
 * at snapPointX. setItems builds a host row of an empty left spacer, one column per item and an
 * empty right spacer; measureFakeItems resizes the spacers on each measure so that scrolling to
 * index times itemWidthPx lines up any item, the first and last included. Taps pick the item under
 * the finger, flings project a target from the velocity, and any other release snaps to the
 * nearest item. Each path ends in selectItem, which scrolls, dims the other icons and notifies the
 * listener.
 */
package de.sellerix.minimaltext.uinext.layouteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.R;

import java.util.ArrayList;
import java.util.List;

public class CategorySelector extends HorizontalScrollView {

    public interface ICategorySelectorListener {
        void onCategorySelected(CategorySelector selector, int position);
    }

    /**
     * Holds string and drawable resource ids; addItemView reads them once, so setter calls after
     * setItems do not change views already built.
     */
    public class CategoryItem {
        private int nameResource;
        private int imageResource;

        public CategoryItem(int nameResource, int imageResource) {
            this.nameResource = nameResource;
            this.imageResource = imageResource;
        }

        public int getImageResource() {
            return imageResource;
        }

        public int getNameResource() {
            return nameResource;
        }

        public void setImageResource(int imageResource) {
            this.imageResource = imageResource;
        }

        public void setNameResource(int nameResource) {
            this.nameResource = nameResource;
        }
    }

    /**
     * In dp; calculatePx converts them to pixels once per construction.
     */
    private static final int IMAGE_SIZE = 48;
    private static final int ITEM_WIDTH = 65;

    private int itemWidthPx;
    private int imageSizePx;

    /**
     * Pixel offset from the strip's left edge at which the selected item's left edge appears after
     * snapping.
     */
    private int snapPointX = 0;

    private GestureDetector gestureDetector;

    private List<LinearLayout> itemViews;
    private List<CategoryItem> items;

    /**
     * Empty spacers before and after the real items, so that the first and last items can still
     * scroll to the snap point.
     */
    private LinearLayout fakeItemLeft;
    private LinearLayout fakeItemRight;

    private LinearLayout itemsHost;

    private ICategorySelectorListener listener;

    private int selectedCategory = 0;

    /**
     * All three constructors run the same setup; gesture handling is installed only later, by
     * setItems.
     */
    public CategorySelector(Context context)
    {
        super(context);
        calculatePx();
        createFakeItems();
        hideScrollBars();
        setBackground();
    }

    public CategorySelector(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        calculatePx();
        createFakeItems();
        hideScrollBars();
        setBackground();
    }

    public CategorySelector(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        calculatePx();
        createFakeItems();
        hideScrollBars();
        setBackground();
    }

    public int getItemWidthPx() {
        return this.itemWidthPx;
    }

    public int getSnapPointX() {
        return snapPointX;
    }

    public int getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureFakeItems();
    }

    public void setCategorySelectorListener(ICategorySelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before any touch handling exists, since it is the only caller of init; it
     * ends by selecting item 0, which notifies any listener already set.
     */
    public void setItems(List<CategoryItem> items) {
        this.items = new ArrayList<CategoryItem>(items);
        this.itemViews = new ArrayList<LinearLayout>();

        removeAllViews();
        // Detaching the spacers from the old host is needed before they are added to the new one,
        // because a View with a parent cannot be added again.
        if(this.itemsHost != null) {
            this.itemsHost.removeAllViews();
        }

        this.itemsHost = new LinearLayout(getContext());
        this.itemsHost.addView(fakeItemLeft);
        for(CategoryItem item : items) {
            addItemView(item);
        }
        this.itemsHost.addView(fakeItemRight);

        addView(this.itemsHost);

        init();

        selectItem(0);
    }

    public void setSelectedCategory(int category) {
        selectItem(category);
    }
    /**
     * requestLayout leads to a new measure pass, where measureFakeItems resizes the left spacer to
     * the new value.
     */
    public void setSnapPointX(int value) {
        if(snapPointX != value) {
            snapPointX = value;
            requestLayout();
        }
    }

    private void setBackground()
    {
      setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.uinext_selector_background));
    }

    /**
     * selectItem relies on the ImageView being child 0 of each column.
     */
    private void addItemView(CategoryItem item) {
        LinearLayout rootLL = new LinearLayout(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(itemWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLL.setOrientation(LinearLayout.VERTICAL);
        rootLL.setGravity(Gravity.CENTER);
        rootLL.setMinimumWidth(itemWidthPx);
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(item.getImageResource());
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setPadding(10, 2, 10, 0);
        LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(imageSizePx, imageSizePx);
        rootLL.addView(iv, ivLayoutParams);
        TextView tv = new TextView(getContext());
        tv.setText(item.getNameResource());
        tv.setPadding(0, 0, 10, 2);
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLL.addView(tv, tvLayoutParams);
        itemViews.add(rootLL);
        itemsHost.addView(rootLL, layoutParams);
    }

    /**
     * Item index sits at content x snapPointX + index * itemWidthPx, so scrolling by index *
     * itemWidthPx puts it at the snap point; e.g. index 2 with 195 px items scrolls to 390. The
     * listener is called even when the index is unchanged.
     */
    private void selectItem(int index) {
        int xTarget = index * itemWidthPx;
        if(getScrollX() !=  xTarget)
        {
            smoothScrollTo(xTarget, 0);
        }
        int curIndex = 0;
        for(LinearLayout itemView : this.itemViews) {
            ImageView iv = (ImageView)itemView.getChildAt(0);
            // 255 is fully opaque; the unselected icons are drawn at 100 of 255.
            iv.setAlpha((curIndex == index) ? 255 : 100);
            curIndex++;
        }

        selectedCategory = index;
        if(listener != null) {
            listener.onCategorySelected(this, index);
        }
    }

    private void calculatePx() {
        itemWidthPx = UnitCalculations.dipToPx(getContext(), CategorySelector.ITEM_WIDTH);
        imageSizePx = UnitCalculations.dipToPx(getContext(), CategorySelector.IMAGE_SIZE);
    }

    /**
     * Example: width 1080, items 195 px, snap 400 gives a 400 px left and a 485 px right spacer;
     * the content is then exactly (n - 1) * 195 px wider than the view, so the largest scroll puts
     * the last item at the snap point.
     */
    private void measureFakeItems() {
        if(fakeItemRight == null || fakeItemLeft == null)
        {
            return;
        }
        if(items != null && items.size() > 0)
        {
            fakeItemRight.setMinimumWidth(getMeasuredWidth() - itemWidthPx - snapPointX);
            fakeItemLeft.setMinimumWidth(snapPointX);
        }
        else
        {
            fakeItemRight.setMinimumWidth(0);
            fakeItemLeft.setMinimumWidth(0);
        }
    }

    private void createFakeItems() {
        fakeItemRight = new LinearLayout(getContext());
        fakeItemLeft = new LinearLayout(getContext());
    }

    private void hideScrollBars() {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Turns a content x into an item index: Math.round(v - 0.5) is floor(v), so with snap 400 and
     * 195 px items, x = 700 gives floor(300 / 195) = 1. Positions left of the first item give
     * negative indexes.
     */
    private int getItemIndexAt(double xPos) {
        double offset = (xPos - snapPointX);
        double posInItems = offset / ((double)itemWidthPx);
        return (int)Math.round(posInItems - 0.5);
    }

    /**
     * Adding half an item width turns the floor into rounding: scrollX 300 gives 797.5,
     * floor(397.5 / 195) = 2, the item nearer the snap point.
     */
    private int getNearestSelectedItemIndex() {
        double nearestX = getScrollX() + snapPointX;
        nearestX += 0.5d * (double)itemWidthPx;

        return getItemIndexAt(nearestX);
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());

        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // A tap or fling the detector consumes takes precedence; any other finger release
                // snaps to the nearest item.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    selectItem(getNearestSelectedItemIndex());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reads items, which setItems has set before init installs this listener.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Adds the scroll offset to the view-relative touch x to get a content position; taps
            // on the spacers fall outside the range and are not consumed.
            double touchXPoint = getScrollX() + e.getX();
            int index = getItemIndexAt(touchXPoint);
            if(index >= 0 && index < items.size()) {
                selectItem(index);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The target is the snap-point position pushed opposite the fling velocity; velocityX
            // -2000 moves it 200 px right. The result is clamped to a valid index.
            int posOffset = (int)(-velocityX / 10f);
            int itemIndex = getItemIndexAt(getScrollX() + snapPointX + posOffset);
            if(itemIndex < 0) itemIndex = 0;
            if(itemIndex >= items.size()) itemIndex = items.size() - 1;
            selectItem(itemIndex);
            return true;
        }
    }
}
