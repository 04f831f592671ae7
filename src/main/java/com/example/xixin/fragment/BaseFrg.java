/*
 * Its loadData, as called by TestFragment, does nothing but forward to the subclass's lazyLoad.
 */
package com.example.xixin.fragment;

/**
 * Base of the seal application pages: TestFragment's lazy loading, called lazyLoad by the pages.
 */
public abstract class BaseFrg extends TestFragment {

    protected abstract void lazyLoad();

    @Override
    protected void loadData() {
        lazyLoad();
    }
}
