package app.repository

/**
 * Language, package name and platform are fixed; only paging varies per call.
 */
suspend fun ShopRepository.getPaymentLink(pageNumber: Int, pageSize: Int) =
    apiService.createShopPackage(
        lang = "fa",
        pageSize = pageSize,
        pageNumber = pageNumber,
        `package` = "com.example.android",
        platform = "android"
    )
