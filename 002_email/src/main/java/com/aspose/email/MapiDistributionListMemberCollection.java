package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * The members of a distribution list ({@link MapiDistributionList#getMembers()}).
 * </p>
 */
public class MapiDistributionListMemberCollection extends List<MapiDistributionListMember>
{
}
