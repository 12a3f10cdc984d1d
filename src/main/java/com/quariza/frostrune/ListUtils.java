/*
 * Null-safe emptiness checks for lists: a null list counts as empty, so isNotEmpty returns false
 * for null.
 */
package com.quariza.frostrune;

import java.util.List;

public final class ListUtils
{
  public static boolean isEmpty(List<?> paramList)
  {
    return (paramList == null) || (paramList.size() == 0);
  }
  
  public static boolean isNotEmpty(List<?> paramList)
  {
    return !isEmpty(paramList);
  }
}
