/*
 * Checks how LoopPagerAdapter maps virtual slots to real pages, and how LoopViewPager handles the
 * looping switch. With looping on, three real pages become five slots, and each outer slot mirrors
 * the opposite end. With looping off, the mapping is the identity. The second test requires the
 * pager to stay on the same real page when looping is turned off.
 */
package com.syrelio.phonefinder.ViewPager;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoopPagingTest {

    /**
     * instantiateItem returns the position it was asked for, so a call made through the wrapper
     * shows which real page a slot resolves to.
     */
    private static PagerAdapter pages(int n) {
        return new PagerAdapter() {
            public int getCount() {
                return n;
            }

            public boolean isViewFromObject(View view, Object object) {
                return false;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                return position;
            }
        };
    }

    @Test
    public void paddingPagesMirrorTheLastAndFirstRealPagesOnlyWhileLooping() {
        LoopPagerAdapter a = new LoopPagerAdapter(pages(3));
        assertEquals(5, a.getCount());
        // Slot 0 mirrors real page 2 and slot 4 mirrors real page 0; slots 1 to 3 are real pages 0
        // to 2.
        int[] real = {2, 0, 1, 2, 0};
        for (int v = 0; v < 5; v++) assertEquals(real[v], a.toRealPosition(v));
        assertEquals(2, a.instantiateItem(null, 0));
        assertEquals(0, a.instantiateItem(null, 4));
        assertEquals(1, a.toVirtualPosition(0));
        a.setBoundaryLooping(false);
        assertEquals(3, a.getCount());
        for (int v = 0; v < 3; v++) assertEquals(v, a.toRealPosition(v));
        assertEquals(0, a.toVirtualPosition(0));
        assertEquals(0, new LoopPagerAdapter(pages(0)).toRealPosition(1));
    }

    @Test
    public void turningLoopingOffKeepsTheShownRealPage() {
        LoopViewPager pager = new LoopViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(pages(3));
        pager.setCurrentItem(1);
        // Dropping the front padding slot moves every virtual index down by one, so the pager has
        // to remap its current item to keep real page 1.
        pager.setBoundaryLooping(false);
        assertEquals(1, pager.getCurrentItem());
    }
}
