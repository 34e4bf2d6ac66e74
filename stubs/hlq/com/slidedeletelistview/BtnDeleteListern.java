// Stand-in for SlideDeleteListView (hlq.com.slidedeletelistview): told which row's delete button was tapped.
package hlq.com.slidedeletelistview;

public interface BtnDeleteListern {
    void deleteOnCliclListern(int position);
}
