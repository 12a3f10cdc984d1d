package com.quariza.frostrune;

public interface IndexResolver {

  /**
   * Resolves a value for the specified index.
   *
   * @param index Index to resolve
   * @return Value for the given index
   */
  int resolve(long index);

}
