package com.soldavan.newunion.ui.module;
