/*
 * Holds one page of Graph message items and lazily builds the following page's paging info, whose
 * item collection starts empty until setItems fills it.
 */
package com.aspose.email;

public class GraphMessagePageInfo extends PageInfo {
    private GraphMessageInfoCollection items;

    GraphMessagePageInfo(int totalCount, int itemsPerPage, int pageOffset, boolean lastPage) {
        super(totalCount, itemsPerPage, pageOffset, lastPage);
        this.items = new GraphMessageInfoCollection();
    }

    public final GraphMessageInfoCollection getItems() {
        return items;
    }

    final void setItems(GraphMessageInfoCollection value) {
        items = value;
    }

    @Override
    public PageInfo getNextPage() {
        // The next page is built once and cached; on a last page none is built.
        if (!getLastPage() && this.next == null) {
            // The new page covers items up to (offset+2)*itemsPerPage; e.g. total 25, 10 per page,
            // offset 1 gives 30 >= 25, so it is last.
            boolean last = getTotalCount() <= (getPageOffset() + 2) * getItemsPerPage();
            this.next = new GraphMessagePageInfo(getTotalCount(), getItemsPerPage(), getPageOffset() + 1, last);
        }
        return this.next;
    }
}
