package com.quariza.frostrune;

import java.util.List;

class ServiceLocator implements LoadCallback
{
    private ServiceLocator()
    {
    }

    private static volatile ServiceLocator instance = null;

    public static ServiceLocator getInstance() 
    {
        if (instance == null) 
        {
            synchronized (ServiceLocator.class) 
            {
                if (instance == null) 
                    instance = new ServiceLocator();
            }
        }
        return instance;
    }
	
    @Override
    public final void onStart()
    {
    }

    @Override
    public final void onError(String message)
    {
    }

    @Override
    public final void onSuccess(String key, List<String> values, boolean finished) 
    {
    }
}
