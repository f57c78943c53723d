/*
 * Transition listener that looks up the items registered for the given key in four maps supplied
 * at construction. Entry items are added to enteredSet and reported with their diff list; exit
 * items go to exitedSet and the exit reporter the same way. The maps are kept by reference, so
 * later changes made through them are seen.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

class TransitionDispatcher implements TransitionTracker.TransitionListener
{
  final TransitionTracker owner;
  final Map entryListMap;
  final Map entryDiffMap;
  final Map exitListMap;
  final Map exitDiffMap;
  
  TransitionDispatcher(TransitionTracker page_handler, Map map1, Map map2, Map map3, Map map4) {
    this.owner = page_handler;
    this.entryListMap = map1;
    this.entryDiffMap = map2;
    this.exitListMap = map3;
    this.exitDiffMap = map4;
  }
  
  @Override
  public void onTransition(TransitionSpec.Key key, Set<TransitionSpec.Item> enteredSet, Set<TransitionSpec.Item> exitedSet, ReporterFactory reporterFactory)
  {
    List entryList = (List)this.entryListMap.get(key);
    List entryDiff = (List)this.entryDiffMap.get(key);
    if (entryList != null)
    {
      // The caller's set is changed in place; a key with no entry list skips both the add and the
      // report, even when a diff list exists.
      enteredSet.addAll(entryList);
      reporterFactory.getEntryReporter().report(entryList, entryDiff);
    }
    
    List exitList = (List)this.exitListMap.get(key);
    // The diff list may be null while the item list is present; it is passed to report as it is.
    List exitDiff = (List)this.exitDiffMap.get(key);
    if (exitList != null)
    {
      exitedSet.addAll(exitList);
      reporterFactory.getExitReporter().report(exitList, exitDiff);
    }
  }
}
