package com.quariza.frostrune;

interface PendingTask extends Runnable {
}
