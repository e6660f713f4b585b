package app.profile

private suspend fun ComplaintRepository.loadComplaints() = complaintApi.page(-1L, 1)
