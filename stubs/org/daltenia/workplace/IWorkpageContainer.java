// Plain stand-in for the workplace host's workpage container.
package org.daltenia.workplace;

import java.util.List;

public interface IWorkpageContainer
{
    WorkplaceTileManager getTileManager();

    List<Workpage> getWorkpages();

    void addWorkpage(Workpage workpage);

    boolean closeWorkpage(Workpage workpage);

    void closeWorkpageForced(Workpage workpage);
}
